/*
 * Builds the AndServer web server on the fixed port but does not start it. The caller starts and
 * stops it and learns of each state change through the listener it passes in.
 */
package prinotor.custom.pydtf.util;

import android.content.Context;

import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.util.concurrent.TimeUnit;

import prinotor.custom.pydtf.config.Constant;

public class ServerUtil {
    public static Server initServer(Context context, Server.ServerListener listener) {
        return AndServer.webServer(context)
                .port(Constant.BASE_PORT)
                .timeout(10, TimeUnit.SECONDS)
                .listener(listener)
                .build();
    }
}
