/*
 * Flutter host activity that registers plugins and answers Dart calls over a method channel named
 * by channelName. configureFlutterEngine creates the channel and routes every incoming call to the
 * static onMethodCall. That method replies with fixed values for the flavor and channel-code
 * queries and reports notImplemented for any other method.
 */
package com.dramero.app.app_templete_flutter;

import android.content.Context;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainActivity extends FlutterFragmentActivity {

    @Nullable
    public MethodChannel methodChannel;

    @NotNull
    public final String channelName = "ts_flutter_plugin";

    @Override
    public void configureFlutterEngine(@NotNull FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        // The channel is bound to the engine's Dart executor and created only here, so
        // getMethodChannel returns null until the engine has been configured.
        this.methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), this.channelName);

        this.methodChannel.setMethodCallHandler(
                (call, result) -> onMethodCall(MainActivity.this, call, result)
        );
    }

    // 处理 Flutter 端的方法调用
    public static final void onMethodCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        String method = call.method;
        // areEqual compares with equals and tolerates a null method name, which falls through to
        // notImplemented.
        if (Intrinsics.areEqual(method, "getProductFlavor")) {
            result.success("online");
        } else if (Intrinsics.areEqual(method, "getChannel")) {
            result.success(activity.getChannelCode(activity));
        } else {
            result.notImplemented();
        }
    }

    // 获取渠道号
    public final String getChannelCode(Context ctx) {
        // The context is ignored and the returned code is constant.
        return "001";
    }

    @Nullable
    public final MethodChannel getMethodChannel() {
        return this.methodChannel;
    }

    public final void setMethodChannel(@Nullable MethodChannel methodChannel) {
        this.methodChannel = methodChannel;
    }


}
