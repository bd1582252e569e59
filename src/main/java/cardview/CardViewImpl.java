/*
 * Declares what a card view host exposes: its background drawable, the view itself, two padding
 * flags, a minimum size and shadow padding on four sides.
 */
package cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardViewImpl {

    Drawable getCardBackground();

    View getCardView();

    boolean getPreventCornerOverlap();

    boolean getUseCompatPadding();

    void setCardBackground(Drawable drawable);

    void setMinWidthHeightInternal(int width, int height);

    void setShadowPadding(int left, int top, int right, int bottom);

}
