// Stand-in for the Cocos2d-x engine, which no registry serves.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    /**
     * Empty here, unlike Cocos2d-x, which stores the virtual-button setting.
     */
    public void setEnableVirtualButton(boolean value) { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
