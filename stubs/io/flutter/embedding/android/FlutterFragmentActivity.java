// Stand-in for Flutter's FlutterFragmentActivity: on create it makes an engine and hands it to
// configureFlutterEngine, as Flutter does.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Extends plain Activity here, while Flutter's extends AndroidX FragmentActivity.
 */
public class FlutterFragmentActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with no Context, unlike Flutter's engine, whose constructors all take one.
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
