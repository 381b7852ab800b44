/*
 * Contract for intercepting a network request and reporting on it. intercept receives the URL, an
 * optional body, request type and input stream, and returns a nullable stream; results are
 * delivered through the SimpleMeta callback and the ResponseBody listener. The nested interfaces
 * build on indexed header access, adding a tag or a name and status code, then body, message and
 * raw bytes.
 */
package com.efs.sdk.net.transport;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

public interface Transport {
    /**
     * 对请求进行拦截
     */
    @Nullable
    InputStream intercept(String url, @Nullable String requestBody, @Nullable String requestType, @Nullable InputStream in);

    /**
     * 设置回调方法
     */
    void setCallback(SimpleMeta callback);

    /**
     * 设置回调方法
     */
    void setListener(ResponseBody callback);

    /**
     * 释放资源
     */
    void release();

    /**
     * 获取请求ID
     */
    String getRequestId();

    /**
     * Headers are read by position, so getHeader and getHeaderValue at the same index form one
     * pair, bounded by getHeaderCount.
     */
    public interface HeaderSource {

        /**
         * 获取头部数量
         */
        int getHeaderCount();

        /**
         * 获取头部key值
         */
        String getHeader(int index);

        /**
         * 获取头部value值
         */
        String getHeaderValue(int index);
    }

    public interface TagInfo extends HeaderSource {
        /**
         * 额外的参数信息
         */
        String getTag();
    }

    public interface MetaInfo extends HeaderSource {
        /**
         * 获取名称
         */
        String getName();

        /**
         * 获取http返回的状态码
         */
        int getCode();
    }

    public interface ResponseBody extends TagInfo {
        /**
         * 获取异常或者Body体信息
         */
        String getBody();

        /**
         * 获取返回的信息
         */
        String getMessage();

        /**
         * 读取内容字节
         */
        @Nullable
        byte[] readBytes() throws IOException;
    }

    /**
     * 简单的网络请求元信息
     */
    public interface SimpleMeta extends MetaInfo {

    }
}
