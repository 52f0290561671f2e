/*
 * Initializes the ad SDK once, when the application process creates its Application object, by
 * calling TTAdManagerHolder.init.
 */
package prinotor.custom.pydtf;

import android.app.Application;

import prinotor.custom.pydtf.config.TTAdManagerHolder;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化sdk
        TTAdManagerHolder.init(this);
    }
}
