/*
 * Registers the assets/web folder as a website with AndServer. AndServer finds this class through
 * its @Config annotation when a server built by ServerUtil runs. Requests to the server root are
 * then answered from those asset files.
 */
package prinotor.custom.pydtf.config;

import android.content.Context;

import com.yanzhenjie.andserver.annotation.AppInfo;
import com.yanzhenjie.andserver.annotation.Config;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.AssetsWebsite;

/**
 * Serves the bundled page from assets/web. @AppInfo names the package of the registers that
 * AndServer's processor generates, as AndServer's Gradle plugin would.
 */
@AppInfo("prinotor.custom.pydtf")
@Config
public class WebAppConfig implements WebConfig {
    @Override
    public void onConfig(Context context, Delegate delegate) {
        delegate.addWebsite(new AssetsWebsite(context, "/web"));
    }
}
