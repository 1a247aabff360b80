/*
 * Builds one colour scheme per theme id for the dictionary screen and paints a word-details view
 * with it. The constructor loads default values, then for theme ids 14 through 29 overwrites them
 * through setupTheme; any other id keeps the defaults. applyCompactStyle and bindTagStyle are two
 * alternative layouts: the first shows the bottom text and hides the tag chips, the second does
 * the reverse. Both start by calling applyActionIcons to paint the share and pronounce buttons.
 * Five of the int fields keep ColorIds values unresolved, while the toggle and text fields hold
 * colours already resolved through ColorUtils.getColor, so the two kinds must not be swapped.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;

public final class ThemeColorSet {

    /**
     * Context for every colour and drawable lookup in this class.
     */
    public final DictionaryActivity activity;
    /**
     * Theme index fixed at construction and read by bindTagStyle; applyCompactStyle reads the
     * activity's own themeId field instead.
     */
    public final int themeId;
    /**
     * meaningBgColor, buttonPanelBg, shareSpeakBg, shareSpeakButton and etPanelBg hold ColorIds
     * values as stored, never resolved here. Of these, the methods below read only shareSpeakBg
     * and shareSpeakButton, in applyActionIcons.
     */
    public int meaningBgColor;
    /**
     * toggleButtonColor, toggleTextColor and meaningTextColor hold colours already resolved
     * through ColorUtils.getColor against the activity.
     */
    public int toggleButtonColor;
    public int toggleTextColor;
    public int meaningTextColor;
    public int buttonPanelBg;
    public int shareSpeakBg;
    public int shareSpeakButton;
    public int etPanelBg;

    public ThemeColorSet(DictionaryActivity activity, int themeId) {
        this.activity = activity;
        this.themeId = themeId;
        // Defaults for theme ids with no case: the meaning background and edit-text panel start
        // from the dark1 entries, while the other fields use the default_ entries.
        meaningBgColor        = ColorIds.dark1_bg_meaning_color;
        toggleButtonColor     = ColorUtils.getColor(activity, ColorIds.toggle_button_default);
        ColorUtils.getColor(activity, ColorIds.toggle_button_handle_default);
        toggleTextColor       = ColorUtils.getColor(activity, ColorIds.default_toggle_button_text);
        meaningTextColor      = ColorUtils.getColor(activity, ColorIds.default_meaning_text);
        buttonPanelBg         = ColorIds.home_buttons_panel_default;
        shareSpeakBg          = ColorIds.default_home_share_speak_button_bg;
        shareSpeakButton      = ColorIds.default_home_share_speak_button;
        // bg22Et equals dark1_home_bg_et_panel and is passed only for theme 18, so that theme
        // keeps the same edit-text panel as the default.
        int bg22Et = ColorIds.dark1_home_bg_et_panel;
        etPanelBg             = ColorIds.dark1_home_bg_et_panel;
        // Each case passes nine ids in setupTheme's parameter order. Theme 18 uses dark1 and 19
        // uses light1; 14 to 17 use dp1, lp1, dp2 and lp2; 20 to 23 use dark2, light2, dark3 and
        // light3; 24 to 29 use light4 to light9. For example, themeId 30 hits default and keeps
        // every value set above.
        switch (themeId) {
            case 18 -> setupTheme(ColorIds.dark1_bg_meaning_color, ColorIds.dark1_home_buttons_panel,
                    ColorIds.dark1_home_share_speak_button_bg, ColorIds.dark1_home_share_speak_button, bg22Et,
                    ColorIds.dark1_toggle_button, ColorIds.dark1_toggle_button_handle,
                    ColorIds.dark1_toggle_button_text, ColorIds.dark1_meaning_text);
            case 19 -> setupTheme(ColorIds.light1_bg_meaning_color, ColorIds.light1_home_buttons_panel,
                    ColorIds.light1_home_share_speak_button_bg, ColorIds.light1_home_share_speak_button, ColorIds.light1_home_bg_et_panel,
                    ColorIds.light1_toggle_button, ColorIds.light1_toggle_button_handle,
                    ColorIds.light1_toggle_button_text, ColorIds.light1_meaning_text);
            case 14 -> setupTheme(ColorIds.dp1_bg_meaning_color, ColorIds.dp1_home_bg_btn_panel,
                    ColorIds.dp1_home_share_speak_button_bg, ColorIds.dp1_home_share_speak_button, ColorIds.dp1_home_bg_et_panel,
                    ColorIds.dp1_toggle_button, ColorIds.dp1_toggle_button_handle,
                    ColorIds.dp1_toggle_button_text, ColorIds.dp1_meaning_text);
            case 15 -> setupTheme(ColorIds.lp1_bg_meaning_color, ColorIds.lp1_home_bg_btn_panel,
                    ColorIds.lp1_home_share_speak_button_bg, ColorIds.lp1_home_share_speak_button, ColorIds.lp1_home_bg_et_panel,
                    ColorIds.lp1_toggle_button, ColorIds.lp1_toggle_button_handle,
                    ColorIds.lp1_toggle_button_text, ColorIds.lp1_meaning_text);
            case 16 -> setupTheme(ColorIds.dp2_bg_meaning_color, ColorIds.dp2_home_bg_btn_panel,
                    ColorIds.dp2_home_share_speak_button_bg, ColorIds.dp2_home_share_speak_button, ColorIds.dp2_home_bg_et_panel,
                    ColorIds.dp2_toggle_button, ColorIds.dp2_toggle_button_handle,
                    ColorIds.dp2_toggle_button_text, ColorIds.dp2_meaning_text);
            case 17 -> setupTheme(ColorIds.lp2_bg_meaning_color, ColorIds.lp2_home_bg_btn_panel,
                    ColorIds.lp2_home_share_speak_button_bg, ColorIds.lp2_home_share_speak_button, ColorIds.lp2_home_bg_et_panel,
                    ColorIds.lp2_toggle_button, ColorIds.lp2_toggle_button_handle,
                    ColorIds.lp2_toggle_button_text, ColorIds.lp2_meaning_text);
            case 20 -> setupTheme(ColorIds.dark2_bg_meaning_color, ColorIds.dark2_home_buttons_panel,
                    ColorIds.dark2_home_share_speak_button_bg, ColorIds.dark2_home_share_speak_button, ColorIds.dark2_home_bg_et_panel,
                    ColorIds.dark2_toggle_button, ColorIds.dark2_toggle_button_handle,
                    ColorIds.dark2_toggle_button_text, ColorIds.dark2_meaning_text);
            case 21 -> setupTheme(ColorIds.light2_bg_meaning_color, ColorIds.light2_home_buttons_panel,
                    ColorIds.light2_home_share_speak_button_bg, ColorIds.light2_home_share_speak_button, ColorIds.light2_home_bg_et_panel,
                    ColorIds.light2_toggle_button, ColorIds.light2_toggle_button_handle,
                    ColorIds.light2_toggle_button_text, ColorIds.light2_meaning_text);
            case 22 -> setupTheme(ColorIds.dark3_bg_meaning_color, ColorIds.dark3_home_buttons_panel,
                    ColorIds.dark3_home_share_speak_button_bg, ColorIds.dark3_home_share_speak_button, ColorIds.dark3_home_bg_et_panel,
                    ColorIds.dark3_toggle_button, ColorIds.dark3_toggle_button_handle,
                    ColorIds.dark3_toggle_button_text, ColorIds.dark3_meaning_text);
            case 23 -> setupTheme(ColorIds.light3_bg_meaning_color, ColorIds.light3_home_buttons_panel,
                    ColorIds.light3_home_share_speak_button_bg, ColorIds.light3_home_share_speak_button, ColorIds.light3_home_bg_et_panel,
                    ColorIds.light3_toggle_button, ColorIds.light3_toggle_button_handle,
                    ColorIds.light3_toggle_button_text, ColorIds.light3_meaning_text);
            case 24 -> setupTheme(ColorIds.light4_bg_meaning_color, ColorIds.light4_home_buttons_panel,
                    ColorIds.light4_home_share_speak_button_bg, ColorIds.light4_home_share_speak_button, ColorIds.light4_home_bg_et_panel,
                    ColorIds.light4_toggle_button, ColorIds.light4_toggle_button_handle,
                    ColorIds.light4_toggle_button_text, ColorIds.light4_meaning_text);
            case 25 -> setupTheme(ColorIds.light5_bg_meaning_color, ColorIds.light5_home_buttons_panel,
                    ColorIds.light5_home_share_speak_button_bg, ColorIds.light5_home_share_speak_button, ColorIds.light5_home_bg_et_panel,
                    ColorIds.light5_toggle_button, ColorIds.light5_toggle_button_handle,
                    ColorIds.light5_toggle_button_text, ColorIds.light5_meaning_text);
            case 26 -> setupTheme(ColorIds.light6_bg_meaning_color, ColorIds.light6_home_buttons_panel,
                    ColorIds.light6_home_share_speak_button_bg, ColorIds.light6_home_share_speak_button, ColorIds.light6_home_bg_et_panel,
                    ColorIds.light6_toggle_button, ColorIds.light6_toggle_button_handle,
                    ColorIds.light6_toggle_button_text, ColorIds.light6_meaning_text);
            case 27 -> setupTheme(ColorIds.light7_bg_meaning_color, ColorIds.light7_home_buttons_panel,
                    ColorIds.light7_home_share_speak_button_bg, ColorIds.light7_home_share_speak_button, ColorIds.light7_home_bg_et_panel,
                    ColorIds.light7_toggle_button, ColorIds.light7_toggle_button_handle,
                    ColorIds.light7_toggle_button_text, ColorIds.light7_meaning_text);
            case 28 -> setupTheme(ColorIds.light8_bg_meaning_color, ColorIds.light8_home_buttons_panel,
                    ColorIds.light8_home_share_speak_button_bg, ColorIds.light8_home_share_speak_button, ColorIds.light8_home_bg_et_panel,
                    ColorIds.light8_toggle_button, ColorIds.light8_toggle_button_handle,
                    ColorIds.light8_toggle_button_text, ColorIds.light8_meaning_text);
            case 29 -> setupTheme(ColorIds.light9_bg_meaning_color, ColorIds.light9_home_buttons_panel,
                    ColorIds.light9_home_share_speak_button_bg, ColorIds.light9_home_share_speak_button, ColorIds.light9_home_bg_et_panel,
                    ColorIds.light9_toggle_button, ColorIds.light9_toggle_button_handle,
                    ColorIds.light9_toggle_button_text, ColorIds.light9_meaning_text);
            default -> {}
        }
    }

    /**
     * Stores the first five arguments as given and resolves the toggle, button-text and
     * meaning-text ids into colours. Every argument is a plain int, so a swapped argument in a
     * caller still compiles and silently paints the wrong part.
     */
    private void setupTheme(int meaningBg, int buttonPanel, int sharSpeakBg,
                            int sharSpeakButton, int homeBgEtPanel, int toggleButton,
                            int toggleButtonHandle, int btnText, int meaningText) {

        this.meaningBgColor = meaningBg;
        this.buttonPanelBg = buttonPanel;
        this.shareSpeakBg = sharSpeakBg;
        this.shareSpeakButton = sharSpeakButton;
        this.etPanelBg = homeBgEtPanel;
        this.toggleButtonColor = ColorUtils.getColor(activity, toggleButton);
        ColorUtils.getColor(activity, toggleButtonHandle);
        this.toggleTextColor = ColorUtils.getColor(activity, btnText);
        this.meaningTextColor = ColorUtils.getColor(activity, meaningText);
    }

    /**
     * Compact layout: theme-coloured action icons and meaning-text colour on outputView and
     * bottomView. The bottom text is shown and the tag chips hidden, then the six action buttons
     * get one shared background and text colour.
     */
    public final void applyCompactStyle(WordDetailsView view) {
        applyActionIcons(view, true);
        view.outputView.setTextColor(meaningTextColor);
        view.bottomView.setTextColor(meaningTextColor);
        view.bottomView.setLinkTextColor(meaningTextColor);
        view.bottomView.setVisibility(View.VISIBLE);
        view.tagsView.setVisibility(View.GONE);

        // stays the compact dark style if the theme index cannot be read
        int buttonBackground = Drawables.button_background_compact_dark1;
        try {
            // Picks the background from the activity's themeId, not this.themeId. Only 14 to 17
            // have compact drawables, so themeId 20, for example, lands on the cerulean
            // background.
            switch (view.activity.themeId) {
                case 14 -> buttonBackground = Drawables.button_background_compact_dark1;
                case 15 -> buttonBackground = Drawables.button_background_compact_light1;
                case 16 -> buttonBackground = Drawables.button_background_compact_dark2;
                case 17 -> buttonBackground = Drawables.button_background_compact_light2;
                default -> buttonBackground = Drawables.button_background_cerulean;
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        ColorStateList buttonTextColor = null;
        try {
            // The text selector follows the same theme split, except that theme 16 reuses the
            // dark1 selector. If the lookup throws, buttonTextColor stays null.
            buttonTextColor = view.activity.getColorStateList(
                    view.activity.themeId == 14 ? Drawables.button_text_selector_home_dark1 :
                            view.activity.themeId == 15 ? Drawables.button_text_selector_home_light1 :
                                    view.activity.themeId == 16 ? Drawables.button_text_selector_home_dark1 :
                                            view.activity.themeId == 17 ? Drawables.button_text_selector_home_light2 :
                                                    Drawables.button_text_selector_cerulean);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        // All six buttons receive the same resource id and the same ColorStateList, so they look
        // alike whichever branch ran.
        view.nextButton.setBackgroundResource(buttonBackground);
        view.nextButton.setTextColor(buttonTextColor);
        view.prevButton.setBackgroundResource(buttonBackground);
        view.prevButton.setTextColor(buttonTextColor);
        view.translateButton.setBackgroundResource(buttonBackground);
        view.translateButton.setTextColor(buttonTextColor);
        view.pronounceButton.setBackgroundResource(buttonBackground);
        view.pronounceButton.setTextColor(buttonTextColor);
        view.addToPlanButton.setBackgroundResource(buttonBackground);
        view.addToPlanButton.setTextColor(buttonTextColor);
        view.clearButton.setBackgroundResource(buttonBackground);
        view.clearButton.setTextColor(buttonTextColor);
    }

    /**
     * Tag layout: state-list icons via applyActionIcons(false), then background and text colours
     * looked up from ThemeResources by this.themeId. Finally the tag chips are shown and the
     * bottom text hidden.
     */
    public final void bindTagStyle(WordDetailsView view) {
        applyActionIcons(view, false);

        // ── Background / text colour ─────────────────────────────────────────
        int attr    = ThemeResources.getBackgroundAttr(themeId);
        // This resolved background both tints the meaningsFlipper container and decides below
        // whether the chips use the light or the dark palette.
        int bgColor = ColorUtils.getColor(activity, attr);
        view.meaningsFlipper.setBackground(
                DrawableFactory.getTintedDrawableAlt(activity,
                                                 Drawables.edittext_conatainer_background, bgColor));
        // One text colour is shared by outputView, phoneticsView and topView, including topView's
        // links.
        int txt = ColorUtils.getColor(activity, ThemeResources.getTextColorAttr(themeId));
        view.outputView.setTextColor(txt);
        view.phoneticsView.setTextColor(txt);
        view.topView.setTextColor(txt);
        view.topView.setLinkTextColor(txt);

        // ── Tag-chip colours ─────────────────────────────────────────────────
        boolean isLight  = AppUtils.isBrightColor(bgColor, 80);
        int tagBgColor   = isLight ? 0xFFE5EBF7 : 0xFF262B3F;
        int tagTxtColor  = isLight ? 0xFF1D1E20 : 0xFFA6ABC2;
        view.tagsView.setTagColor(tagBgColor);
        view.tagsView.setTextColor(tagTxtColor);
        view.tagsView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        view.tagsView.setOnTagClickListener(new TagClickListener(14, view));
        // This visibility pair is the inverse of applyCompactStyle's, so whichever style ran last
        // decides which of bottomView and tagsView shows.
        view.bottomView.setVisibility(View.GONE);
        view.tagsView.setVisibility(View.VISIBLE);
    }

    /**
     * Paints the four share and pronounce icons found by id under rootView and the four
     * share/speak background views. With applyThemeColor, icons are tinted with shareSpeakButton
     * and backgrounds with shareSpeakBg, both ColorIds values passed to getTintedDrawable.
     * Otherwise, state-list icons are built from the view's two tint values, and backgrounds are
     * tinted with the resolved toggleButtonColor through getTintedDrawableAlt.
     */
    public final void applyActionIcons(WordDetailsView view, boolean applyThemeColor) {
        // The local names cross the view's field names: iconTintPrimary takes iconTintSecondary
        // and iconTintSecondary takes iconTintAlt, and they reach createStateListDrawable in that
        // order.
        int iconTintPrimary   = view.iconTintSecondary;
        int iconTintSecondary = view.iconTintAlt;
        View root = view.rootView;
        if (applyThemeColor) {
            root.findViewById(ViewIds.btn_share_1).setBackground(
                    DrawableFactory.getTintedDrawable(activity, Drawables.share, shareSpeakButton));
            root.findViewById(ViewIds.btn_speak_other_1).setBackground(
                    DrawableFactory.getTintedDrawable(activity, Drawables.home_pronounce, shareSpeakButton));
            root.findViewById(ViewIds.btn_share_2).setBackground(
                    DrawableFactory.getTintedDrawable(activity, Drawables.share, shareSpeakButton));
            root.findViewById(ViewIds.btn_speak_other_2).setBackground(
                    DrawableFactory.getTintedDrawable(activity, Drawables.home_pronounce, shareSpeakButton));
            view.shareButton1.setBackground(
                    DrawableFactory.getTintedDrawable(activity, Drawables.bg_share_speak, shareSpeakBg));
            view.speakButton1.setBackground(
                    DrawableFactory.getTintedDrawable(activity, Drawables.bg_share_speak, shareSpeakBg));
            view.shareButton2.setBackground(
                    DrawableFactory.getTintedDrawable(activity, Drawables.bg_share_speak, shareSpeakBg));
            view.speakButton2.setBackground(
                    DrawableFactory.getTintedDrawable(activity, Drawables.bg_share_speak, shareSpeakBg));
        } else {
            Drawable shareDrawable   = DrawableFactory.createStateListDrawable(activity, Drawables.share, iconTintPrimary, iconTintSecondary);
            Drawable pronounceDrawable = DrawableFactory.createStateListDrawable(activity, Drawables.home_pronounce, iconTintPrimary, iconTintSecondary);
            // Each view gets its own copy from the constant state, because one Drawable instance
            // keeps a single set of bounds and callback and cannot back several views at once.
            root.findViewById(ViewIds.btn_share_1).setBackground(shareDrawable.getConstantState().newDrawable());
            root.findViewById(ViewIds.btn_speak_other_1).setBackground(pronounceDrawable.getConstantState().newDrawable());
            root.findViewById(ViewIds.btn_share_2).setBackground(shareDrawable.getConstantState().newDrawable());
            root.findViewById(ViewIds.btn_speak_other_2).setBackground(pronounceDrawable.getConstantState().newDrawable());
            view.shareButton1.setBackground(
                    DrawableFactory.getTintedDrawableAlt(activity, Drawables.bg_share_speak, toggleButtonColor));
            view.speakButton1.setBackground(
                    DrawableFactory.getTintedDrawableAlt(activity, Drawables.bg_share_speak, toggleButtonColor));
            view.shareButton2.setBackground(
                    DrawableFactory.getTintedDrawableAlt(activity, Drawables.bg_share_speak, toggleButtonColor));
            view.speakButton2.setBackground(
                    DrawableFactory.getTintedDrawableAlt(activity, Drawables.bg_share_speak, toggleButtonColor));
        }
    }


}
