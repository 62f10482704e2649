/*
 * Keeps a MaterialCardView's background, foreground and content padding in step with one
 * ShapeAppearanceModel and a checked-icon layer. The constructor builds the background from the
 * card style and pushes the shape to every shape drawable through applyShape. getCheckedLayer
 * lazily stacks ripple, base shape and checked icon, and updateForeground picks that stack for
 * clickable cards or the plain base shape otherwise. wrapWithPadding, updateLayerInsets and
 * updateContentPadding derive their offsets from the maximum card elevation and the largest corner
 * inset. The checked icon's alpha follows checkAnimationProgress, which is either set directly or
 * animated by setCheckedAnimated.
 */
package ui.card;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import live.onlyp.snwxpw.R;

/** Manages the shape, foreground, checked icon and padding of a {@link MaterialCardView}. */
public final class CardViewHelper {

    /**
     * cos(45) == sin(45)
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * Stands in for a cleared checked icon on API 28 and below; on newer levels it is null, so
     * setCheckedIcon(null) leaves no icon drawable at all.
     */
    public static final ColorDrawable PLACEHOLDER_DRAWABLE =
            Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

    public final MaterialCardView cardView;
    /**
     * Extra padding per side, added on top of the corner delta in updateContentPadding.
     */
    public final Rect contentBounds = new Rect();

    public final TimeInterpolator easingInterpolator;

    public final int showDuration;
    public final int hideDuration;

    /**
     * Background shape whose resolved corner sizes feed getMaxCornerInset.
     */
    public final MaterialShapeDrawable cardBackground;
    /**
     * Shape-only foreground for non-clickable cards, and also the middle layer of the checked
     * stack.
     */
    public final MaterialShapeDrawable rippleBaseShape;
    public int borderWidth;

    public ColorStateList strokeColor;

    public ShapeAppearanceModel shapeAppearance;

    public Drawable foregroundDrawable;
    /**
     * Created lazily by getCheckedLayer as the ripple mask; it stays null until then, which
     * applyShape checks for.
     */
    public MaterialShapeDrawable rippleShape;
    public Drawable checkedDrawable;
    /**
     * Layer 2 holds the checked icon. The field is null until getCheckedLayer runs, so
     * updateLayerInsets and setCheckedIcon skip it before then.
     */
    public LayerDrawable layerDrawable;

    public ColorStateList rippleColor;

    public ValueAnimator checkAnimator;

    public boolean checkable;
    /**
     * When true, updateBackground leaves the card's background untouched.
     */
    public boolean backgroundSet = false;

    public int gravity;
    public int contentInset;
    public int paddingOffset;

    /**
     * Runs from 0 (hidden) to 1 (shown) and equals the icon alpha divided by 255.
     */
    public float checkAnimationProgress = 0;

    public RippleDrawable rippleDrawable;
    public ColorStateList checkedColor;

    public CardViewHelper(MaterialCardView materialCardView, AttributeSet attrs) {
        this.cardView = materialCardView;

        cardBackground =
                new MaterialShapeDrawable(materialCardView.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
        cardBackground.initializeElevationOverlay(materialCardView.getContext());
        cardBackground.setShadowColor(Color.DKGRAY);
        ShapeAppearanceModel shapeAppearanceModel = cardBackground.getShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);

        TypedArray attributes =
                materialCardView.getContext().obtainStyledAttributes(
                        attrs, R.styleable.CardView, R.attr.materialCardViewStyle, R.style.CardView);

        // Only an explicit cardCornerRadius overrides the style's corners, and it sets all four to
        // the same size.
        if (attributes.hasValue(R.styleable.CardView_cardCornerRadius)) {
            float cornerSize =
                    attributes.getDimension(R.styleable.CardView_cardCornerRadius, 0);
            builder.setAllCornerSizes(cornerSize);
        }

        // Created before applyShape so it receives the shape too; rippleShape is still null here
        // and is skipped.
        rippleBaseShape = new MaterialShapeDrawable();
        applyShape(builder.build());

        easingInterpolator =
                MotionUtils.resolveThemeInterpolator(materialCardView.getContext(),
                        R.attr.motionEasingLinearInterpolator,
                        AnimationUtils.LINEAR_INTERPOLATOR);
        // Check and uncheck durations default to 300 ms when the theme sets none.
        showDuration =
                MotionUtils.resolveThemeDuration(materialCardView.getContext(), R.attr.motionDurationShort2, 300);
        hideDuration =
                MotionUtils.resolveThemeDuration(materialCardView.getContext(), R.attr.motionDurationShort1, 300);
        // Recycled only after every read from it is done.
        attributes.recycle();
    }

    /**
     * Gives the distance a corner cuts into the edge. A rounded corner of size 16 gives (1 - cos
     * 45) * 16 ≈ 4.69, a cut corner gives 16 / 2 = 8, and any other treatment gives 0.
     */
    public static float getCornerEdgeInset(CornerTreatment cornerTreatment, float size) {
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            return (float) ((1 - COS_45) * size);
        } else if (cornerTreatment instanceof CutCornerTreatment) {
            return size / 2f;
        }
        return 0;
    }

    /**
     * Largest edge inset over the four corners, taking each corner's treatment from
     * shapeAppearance and its resolved size from cardBackground.
     */
    public final float getMaxCornerInset() {
        CornerTreatment corner = shapeAppearance.getTopLeftCorner();
        MaterialShapeDrawable backgroundDrawable = cardBackground;

        float topEdgeInset = getCornerEdgeInset(corner, backgroundDrawable.getTopLeftCornerResolvedSize());
        float rightEdgeInset = getCornerEdgeInset(shapeAppearance.getTopRightCorner(), backgroundDrawable.getTopRightCornerResolvedSize());
        float bottomEdgeInset = getCornerEdgeInset(shapeAppearance.getBottomRightCorner(), backgroundDrawable.getBottomRightCornerResolvedSize());
        float leftEdgeInset = getCornerEdgeInset(shapeAppearance.getBottomLeftCorner(), backgroundDrawable.getBottomLeftCornerResolvedSize());

        return Math.max(
                Math.max(topEdgeInset, rightEdgeInset),
                Math.max(bottomEdgeInset, leftEdgeInset));
    }

    /**
     * Positions the checked icon layer by the icon gravity, margin and size.
     */
    public final void updateLayerInsets(int x, int y) {
        // x and y are the full extents the icon is placed in; nothing happens before
        // getCheckedLayer has built the layer.
        if (layerDrawable != null) {
            int verticalInset = 0;
            int horizontalInset = 0;
            if (cardView.getUseCompatPadding()) {
                // With compat padding the reserved space is twice the wrapWithPadding offsets, one
                // share per side. Elevation 4 with no corner inset gives 12 vertically and 8
                // horizontally.
                final float offset = 1.5f * cardView.getMaxCardElevation() +
                        (shouldAddCornerPadding() ? getMaxCornerInset() : 0);
                verticalInset = (int) Math.ceil(2f * offset);
                horizontalInset = (int) Math.ceil(2f * (cardView.getMaxCardElevation() +
                        (shouldAddCornerPadding() ? getMaxCornerInset() : 0)));
            }
            int leftInset;
            int rightInset;
            int bottomInset;
            int topInset;
            // The mask test needs every bit of Gravity.END, so plain RIGHT does not count. For END
            // with x 200, contentInset 8, paddingOffset 24 and horizontal 8, the left inset is 160
            // and the right is 8, which pins the icon to the end edge.
            if ((gravity & Gravity.END) == Gravity.END) {
                leftInset = x - contentInset - paddingOffset - horizontalInset;
            } else {
                leftInset = contentInset;
            }

            // The vertical axis works the same way; without BOTTOM the icon is pinned contentInset
            // from the top.
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                topInset = y - contentInset - paddingOffset - verticalInset;
            } else {
                topInset = contentInset;
            }

            if ((gravity & Gravity.END) == Gravity.END) {
                rightInset = contentInset;
            } else {
                rightInset = x - contentInset - paddingOffset - horizontalInset;
            }

            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                bottomInset = contentInset;
            } else {
                bottomInset = y - contentInset - paddingOffset - verticalInset;
            }

            // mirror the horizontal insets for right-to-left layouts
            boolean isRtl = cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            final int leftLayoutInset = isRtl ? rightInset : leftInset;
            final int rightLayoutInset = isRtl ? leftInset : rightInset;
            // Index 2 is the checked icon layer, as stacked in getCheckedLayer.
            layerDrawable.setLayerInset(2, leftLayoutInset, topInset, rightLayoutInset, bottomInset);
        }
    }

    /**
     * Shows or hides the checked icon, optionally animated.
     */
    public final void setCheckedAnimated(boolean checked, boolean animate) {
        // Does nothing while no icon is set, which on API levels above 28 includes the state after
        // a null icon.
        if (checkedDrawable != null) {
            if (animate) {
                float checkTo = checked ? 1 : 0;
                // Scales the duration by the distance left to travel. Checking from progress 0.25
                // uses 0.75 of showDuration (225 ms at 300), and unchecking from 0.25 uses 0.25 of
                // hideDuration (75 ms).
                float checkFrom = checked ? 1f - checkAnimationProgress : checkAnimationProgress;
                // A running animation is cancelled first so two animators never write alpha at
                // once; the new one starts from the progress where the old one stopped.
                if (checkAnimator != null) {
                    checkAnimator.cancel();
                    checkAnimator = null;
                }
                checkAnimator = ValueAnimator.ofFloat(checkAnimationProgress, checkTo);
                checkAnimator.addUpdateListener(animation -> {
                    float progress = (float) animation.getAnimatedValue();
                    this.checkedDrawable.setAlpha((int) (255 * progress));
                    checkAnimationProgress = progress;
                });
                checkAnimator.setInterpolator(easingInterpolator);
                checkAnimator.setDuration((long) ((checked ? showDuration : hideDuration) * checkFrom));
                checkAnimator.start();
            } else {
                checkedDrawable.setAlpha(checked ? 255 : 0);
                checkAnimationProgress = checked ? 1 : 0;
            }
        }
    }

    /**
     * Sets the checked icon, tinted with the checked icon color.
     */
    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            // Mutated so the tint and alpha changes made here are not shared with other users of
            // the same drawable.
            checkedDrawable = DrawableCompat.wrap(checkedIcon).mutate();
            DrawableCompat.setTintList(checkedDrawable, checkedColor);
            // Syncs the new icon's alpha to the card's current checked state without animating.
            setCheckedAnimated(cardView.isChecked(), false);
        } else {
            checkedDrawable = PLACEHOLDER_DRAWABLE;
        }
        // Swaps the icon inside an existing stack by its layer id; a stack built later picks up
        // checkedDrawable by itself.
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(
                    R.id.mtrl_card_checked_layer_id, checkedDrawable);
        }
    }

    public final void applyShape(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        // pass through the same shape to all children that depend on the card shape
        MaterialShapeDrawable backgroundDrawable = cardBackground;
        backgroundDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        // Shadow bitmap drawing is enabled only for shapes that are not a round rect.
        backgroundDrawable.setShadowBitmapDrawingEnable(!backgroundDrawable.isRoundRect());
        if (rippleBaseShape != null) {
            rippleBaseShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Ripple, content shape and checked icon layered in one drawable.
     */
    public final LayerDrawable getCheckedLayer() {
        // Built once, and rippleColor is read only here, so later changes to that field do not
        // reach an existing ripple.
        if (rippleDrawable == null) {
            rippleShape = new MaterialShapeDrawable(shapeAppearance);
            // ripple effect for card
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }
        if (layerDrawable == null) {
            // Order matters: updateLayerInsets and the id set below both address the icon as index
            // 2.
            layerDrawable = new LayerDrawable(new Drawable[] {rippleDrawable, rippleBaseShape, checkedDrawable});
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return layerDrawable;
    }

    public final boolean shouldAddCornerPadding() {
        // Corner padding for round rects is added only when overlap prevention and compat padding
        // are both on.
        return cardView.getPreventCornerOverlap() && cardBackground.isRoundRect() && cardView.getUseCompatPadding();
    }

    public final boolean isClickableCard() {
        View cardView = this.cardView;
        if (cardView.isClickable()) {
            return true;
        }

        // Climbs the ancestors while the view mirrors its parent's state, so a non-clickable card
        // inside a clickable parent still counts as clickable.
        while (cardView.isDuplicateParentStateEnabled() && cardView.getParent() instanceof View) {
            cardView = (View) cardView.getParent();
        }
        return cardView.isClickable();
    }

    /**
     * Uses the ripple and checked icon layer as foreground for clickable cards, the content shape otherwise.
     */
    public final void updateForeground() {
        Drawable previousForegroundDrawable = foregroundDrawable;
        // The foreground is replaced only when the chosen drawable changes.
        final Drawable currentForegroundDrawable = isClickableCard() ? getCheckedLayer()
                : rippleBaseShape;
        foregroundDrawable = currentForegroundDrawable;
        if (previousForegroundDrawable != currentForegroundDrawable) {
            // On API 23 and above, an existing InsetDrawable keeps its insets and only its inner
            // drawable is swapped.
            if (Build.VERSION.SDK_INT >= 23 && cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) cardView.getForeground()).setDrawable(currentForegroundDrawable);
            } else {
                cardView.setForeground(wrapWithPadding(currentForegroundDrawable));
            }
        }
    }

    /**
     * Wraps the drawable in insets that leave room for the compat padding shadow.
     */
    public final InsetDrawable wrapWithPadding(Drawable drawable) {
        int verticalInset = 0;
        int horizontalInset = 0;
        if (cardView.getUseCompatPadding()) {
            // These offsets are half those in updateLayerInsets. Elevation 4 with no corner inset
            // gives 6 at top and bottom and 4 at left and right; the 1.5 factor adds the extra
            // vertical room.
            final float offset = 1.5f * cardView.getMaxCardElevation() +
                    (shouldAddCornerPadding() ? getMaxCornerInset() : 0);
            verticalInset = (int) Math.ceil(offset);
            horizontalInset = (int) Math.ceil(cardView.getMaxCardElevation() +
                    (shouldAddCornerPadding() ? getMaxCornerInset() : 0));
        }
        return new InsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset) {
            @Override
            public int getMinimumWidth() {
                // A minimum size of -1 keeps the wrapper from imposing a minimum width or height
                // on the card.
                return -1;
            }

            @Override
            public int getMinimumHeight() {
                return -1;
            }
        };
    }

    /**
     * Applies the content padding, adding the corner inset and the compat padding shadow.
     */
    public final void updateContentPadding() {
        // Backgrounds that are not round rects get corner padding whenever overlap prevention is
        // on; round rects get it only through shouldAddCornerPadding.
        boolean shouldAddCornerPaddingOnBackgroundCorners = cardView.getPreventCornerOverlap() && !cardBackground.isRoundRect();
        boolean shouldAddCornerPadding = shouldAddCornerPaddingOnBackgroundCorners || shouldAddCornerPadding();

        // Subtracts the radius-based inset that compat padding already covers, with overlap
        // prevention on. A round rect of radius 16 with compat padding gives 4.69 - 4.69 = 0,
        // while a cut-corner shape of 16 without compat padding gives 8.
        final float radiusBasedBackgroundCornerPaddingDelta =
                (float) (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding() ? (1 - COS_45) * cardView.getRadius()
                        : 0);
        final float backgroundCornerPaddingDelta =
                (shouldAddCornerPadding ? getMaxCornerInset() : 0F) - radiusBasedBackgroundCornerPaddingDelta;

        // The delta is truncated toward zero, so 4.69 becomes 4, and the same value is added to
        // each side.
        int leftBackgroundInset = (int) backgroundCornerPaddingDelta;
        int topBackgroundInset = (int) backgroundCornerPaddingDelta;
        int rightBackgroundInset = (int) backgroundCornerPaddingDelta;
        int bottomBackgroundInset = (int) backgroundCornerPaddingDelta;

        leftBackgroundInset = contentBounds.left + leftBackgroundInset;
        topBackgroundInset = contentBounds.top + topBackgroundInset;
        rightBackgroundInset = contentBounds.right + rightBackgroundInset;
        bottomBackgroundInset = contentBounds.bottom + bottomBackgroundInset;

        cardView.setContentPadding(leftBackgroundInset,
                topBackgroundInset,
                rightBackgroundInset,
                bottomBackgroundInset);
    }

    public final void updateBackground() {
        if (!backgroundSet)
            cardView.setBackground(wrapWithPadding(cardBackground));
        cardView.setForeground(wrapWithPadding(foregroundDrawable));
    }
}
