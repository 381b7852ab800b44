// Stand-in for Flutter's generated GeneratedPluginRegistrant: registers the plugins the app
// lists, and none are known here.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
