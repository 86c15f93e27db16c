/*
 * Base presenter that gives subclasses the AppController singleton and its router. Nothing is
 * cached; each getter asks AppController again.
 */
package mvp;

import base.AppController;
import base.BaseRouter;

/**
 * The root of every presenter: it reaches the app's controller and router.
 */
public abstract class Presenter {

    public AppController getAppController() {
        return AppController.getInstance();
    }

    public BaseRouter getRouter() {
        return AppController.getInstance().getRouter();
    }

    /**
     * Returns the same router as getRouter.
     */
    public BaseRouter getNavigator() {
        return AppController.getInstance().getRouter();
    }

    /**
     * Empty; subclasses may override it.
     */
    public void destroy() {
    }
}
