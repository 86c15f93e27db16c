/*
 * Builds the configuration, hands it to RuntimeData, sets up the router, and installs default
 * refresh header and footer creators. Because Application.onCreate runs before any activity, all
 * of this is ready before any screen needs it.
 */
package com.bravatro.assemble;

import android.app.Application;

import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.route.AppRouter;
import base.AppController;

/**
 * Sets up what the code reads while it runs: the settings, the runtime data and the router, and
 * the header and footer that every refresh layout pulls.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig appConfig = new AppConfig();
        // A system property named api_url overrides the URL from resources, which is used only
        // when that property is unset.
        appConfig.api_url = System.getProperty("api_url", getString(R.string.api_url));
        appConfig.version_name = getString(R.string.version_name);
        appConfig.channel = getString(R.string.channel);
        // The configuration is filled in before init, so RuntimeData receives complete settings.
        RuntimeData.getInstance().init(this, appConfig);
        AppController.getInstance().setRouter(new AppRouter());
        // The router must be set before getRouter is called, or there would be nothing to
        // initialise.
        AppController.getInstance().getRouter().init();
        // These creators are static defaults, so they apply to every refresh layout created later
        // that sets no header or footer of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
