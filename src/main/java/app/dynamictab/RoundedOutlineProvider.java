package app.dynamictab;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.app.util.DisplayHelper;

/**
 * Clips to a fixed 167x224 dp rounded rectangle, whatever the view's real size.
 */
public class RoundedOutlineProvider extends ViewOutlineProvider {

    private float radius ;

    public RoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int leftMargin = 0;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;
        int selfWidth = DisplayHelper.dp2px(167);
        int selfHeight = DisplayHelper.dp2px(224);
        // All margins are 0, so the rect spans (0,0) to (167 dp, 224 dp) in the view's own
        // coordinates.
        Rect selfRect = new Rect(leftMargin, topMargin,
                selfWidth - rightMargin, selfHeight - bottomMargin);
        outline.setRoundRect(selfRect, radius);//Rect(起始X坐标，起始Y坐标，结束的X坐标，结束的Y坐标)。
    }
}
