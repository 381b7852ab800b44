/*
 * Reads the title, description, app JSON, source and the image, web and video URL lists of an
 * ad-details object, plus the reflected class; String results are non-null, while the lists and
 * the class may be null.
 */
package com.jallenia.ad.gether.ads.base;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 读取广告详情对象的素材信息
 */
public interface IAdDetailsInterface {
   @NotNull
   String getTitle(@NotNull Object obj);

   @NotNull
   String getDesc(@NotNull Object obj);

   @NotNull
   String getAppJson(@NotNull Object obj);

   @NotNull
   String getSource(@NotNull Object obj);

   @Nullable
   List<String> getAdImgUrls(@NotNull Object obj);

   @Nullable
   List<String> getWebUrls(@NotNull Object obj);

   @Nullable
   List<String> getAdVideoUrls(@NotNull Object obj);

   @Nullable
   Class<?> getRefClz();
}
