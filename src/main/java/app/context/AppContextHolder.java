/*
 * Exposes the application object as a final Context field.
 */
package app.context;

import android.content.Context;

import di.BaseApplication;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(BaseApplication baseApplication) {
        this.context = baseApplication;
    }
}
