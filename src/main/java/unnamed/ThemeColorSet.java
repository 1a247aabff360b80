package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;

public final class ThemeColorSet {

    public final DictionaryActivity activity;
    public final int themeId;
    public int meaningBgColor;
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
        meaningBgColor        = ThemeColors.dark1_bg_meaning_color;
        toggleButtonColor     = ColorResolver.resolveThemeColor(activity, ThemeColors.toggle_button_default);
        ColorResolver.resolveThemeColor(activity, ThemeColors.toggle_button_handle_default);
        toggleTextColor       = ColorResolver.resolveThemeColor(activity, ThemeColors.default_toggle_button_text);
        meaningTextColor      = ColorResolver.resolveThemeColor(activity, ThemeColors.default_meaning_text);
        buttonPanelBg         = ThemeColors.home_buttons_panel_default;
        shareSpeakBg          = ThemeColors.default_home_share_speak_button_bg;
        shareSpeakButton      = ThemeColors.default_home_share_speak_button;
        int bg22Et = ThemeColors.dark1_home_bg_et_panel;
        etPanelBg             = ThemeColors.dark1_home_bg_et_panel;
        switch (themeId) {
            case 18 -> setupTheme(ThemeColors.dark1_bg_meaning_color, ThemeColors.dark1_home_buttons_panel,
                    ThemeColors.dark1_home_share_speak_button_bg, ThemeColors.dark1_home_share_speak_button, bg22Et,
                    ThemeColors.dark1_toggle_button, ThemeColors.dark1_toggle_button_handle,
                    ThemeColors.dark1_toggle_button_text, ThemeColors.dark1_meaning_text);
            case 19 -> setupTheme(ThemeColors.light1_bg_meaning_color, ThemeColors.light1_home_buttons_panel,
                    ThemeColors.light1_home_share_speak_button_bg, ThemeColors.light1_home_share_speak_button, ThemeColors.light1_home_bg_et_panel,
                    ThemeColors.light1_toggle_button, ThemeColors.light1_toggle_button_handle,
                    ThemeColors.light1_toggle_button_text, ThemeColors.light1_meaning_text);
            case 14 -> setupTheme(ThemeColors.dp1_bg_meaning_color, ThemeColors.dp1_home_bg_btn_panel,
                    ThemeColors.dp1_home_share_speak_button_bg, ThemeColors.dp1_home_share_speak_button, ThemeColors.dp1_home_bg_et_panel,
                    ThemeColors.dp1_toggle_button, ThemeColors.dp1_toggle_button_handle,
                    ThemeColors.dp1_toggle_button_text, ThemeColors.dp1_meaning_text);
            case 15 -> setupTheme(ThemeColors.lp1_bg_meaning_color, ThemeColors.lp1_home_bg_btn_panel,
                    ThemeColors.lp1_home_share_speak_button_bg, ThemeColors.lp1_home_share_speak_button, ThemeColors.lp1_home_bg_et_panel,
                    ThemeColors.lp1_toggle_button, ThemeColors.lp1_toggle_button_handle,
                    ThemeColors.lp1_toggle_button_text, ThemeColors.lp1_meaning_text);
            case 16 -> setupTheme(ThemeColors.dp2_bg_meaning_color, ThemeColors.dp2_home_bg_btn_panel,
                    ThemeColors.dp2_home_share_speak_button_bg, ThemeColors.dp2_home_share_speak_button, ThemeColors.dp2_home_bg_et_panel,
                    ThemeColors.dp2_toggle_button, ThemeColors.dp2_toggle_button_handle,
                    ThemeColors.dp2_toggle_button_text, ThemeColors.dp2_meaning_text);
            case 17 -> setupTheme(ThemeColors.lp2_bg_meaning_color, ThemeColors.lp2_home_bg_btn_panel,
                    ThemeColors.lp2_home_share_speak_button_bg, ThemeColors.lp2_home_share_speak_button, ThemeColors.lp2_home_bg_et_panel,
                    ThemeColors.lp2_toggle_button, ThemeColors.lp2_toggle_button_handle,
                    ThemeColors.lp2_toggle_button_text, ThemeColors.lp2_meaning_text);
            case 20 -> setupTheme(ThemeColors.dark2_bg_meaning_color, ThemeColors.dark2_home_buttons_panel,
                    ThemeColors.dark2_home_share_speak_button_bg, ThemeColors.dark2_home_share_speak_button, ThemeColors.dark2_home_bg_et_panel,
                    ThemeColors.dark2_toggle_button, ThemeColors.dark2_toggle_button_handle,
                    ThemeColors.dark2_toggle_button_text, ThemeColors.dark2_meaning_text);
            case 21 -> setupTheme(ThemeColors.light2_bg_meaning_color, ThemeColors.light2_home_buttons_panel,
                    ThemeColors.light2_home_share_speak_button_bg, ThemeColors.light2_home_share_speak_button, ThemeColors.light2_home_bg_et_panel,
                    ThemeColors.light2_toggle_button, ThemeColors.light2_toggle_button_handle,
                    ThemeColors.light2_toggle_button_text, ThemeColors.light2_meaning_text);
            case 22 -> setupTheme(ThemeColors.dark3_bg_meaning_color, ThemeColors.dark3_home_buttons_panel,
                    ThemeColors.dark3_home_share_speak_button_bg, ThemeColors.dark3_home_share_speak_button, ThemeColors.dark3_home_bg_et_panel,
                    ThemeColors.dark3_toggle_button, ThemeColors.dark3_toggle_button_handle,
                    ThemeColors.dark3_toggle_button_text, ThemeColors.dark3_meaning_text);
            case 23 -> setupTheme(ThemeColors.light3_bg_meaning_color, ThemeColors.light3_home_buttons_panel,
                    ThemeColors.light3_home_share_speak_button_bg, ThemeColors.light3_home_share_speak_button, ThemeColors.light3_home_bg_et_panel,
                    ThemeColors.light3_toggle_button, ThemeColors.light3_toggle_button_handle,
                    ThemeColors.light3_toggle_button_text, ThemeColors.light3_meaning_text);
            case 24 -> setupTheme(ThemeColors.light4_bg_meaning_color, ThemeColors.light4_home_buttons_panel,
                    ThemeColors.light4_home_share_speak_button_bg, ThemeColors.light4_home_share_speak_button, ThemeColors.light4_home_bg_et_panel,
                    ThemeColors.light4_toggle_button, ThemeColors.light4_toggle_button_handle,
                    ThemeColors.light4_toggle_button_text, ThemeColors.light4_meaning_text);
            case 25 -> setupTheme(ThemeColors.light5_bg_meaning_color, ThemeColors.light5_home_buttons_panel,
                    ThemeColors.light5_home_share_speak_button_bg, ThemeColors.light5_home_share_speak_button, ThemeColors.light5_home_bg_et_panel,
                    ThemeColors.light5_toggle_button, ThemeColors.light5_toggle_button_handle,
                    ThemeColors.light5_toggle_button_text, ThemeColors.light5_meaning_text);
            case 26 -> setupTheme(ThemeColors.light6_bg_meaning_color, ThemeColors.light6_home_buttons_panel,
                    ThemeColors.light6_home_share_speak_button_bg, ThemeColors.light6_home_share_speak_button, ThemeColors.light6_home_bg_et_panel,
                    ThemeColors.light6_toggle_button, ThemeColors.light6_toggle_button_handle,
                    ThemeColors.light6_toggle_button_text, ThemeColors.light6_meaning_text);
            case 27 -> setupTheme(ThemeColors.light7_bg_meaning_color, ThemeColors.light7_home_buttons_panel,
                    ThemeColors.light7_home_share_speak_button_bg, ThemeColors.light7_home_share_speak_button, ThemeColors.light7_home_bg_et_panel,
                    ThemeColors.light7_toggle_button, ThemeColors.light7_toggle_button_handle,
                    ThemeColors.light7_toggle_button_text, ThemeColors.light7_meaning_text);
            case 28 -> setupTheme(ThemeColors.light8_bg_meaning_color, ThemeColors.light8_home_buttons_panel,
                    ThemeColors.light8_home_share_speak_button_bg, ThemeColors.light8_home_share_speak_button, ThemeColors.light8_home_bg_et_panel,
                    ThemeColors.light8_toggle_button, ThemeColors.light8_toggle_button_handle,
                    ThemeColors.light8_toggle_button_text, ThemeColors.light8_meaning_text);
            case 29 -> setupTheme(ThemeColors.light9_bg_meaning_color, ThemeColors.light9_home_buttons_panel,
                    ThemeColors.light9_home_share_speak_button_bg, ThemeColors.light9_home_share_speak_button, ThemeColors.light9_home_bg_et_panel,
                    ThemeColors.light9_toggle_button, ThemeColors.light9_toggle_button_handle,
                    ThemeColors.light9_toggle_button_text, ThemeColors.light9_meaning_text);
            default -> {}
        }
    }

    private void setupTheme(int meaningBg, int buttonPanel, int sharSpeakBg,
                            int sharSpeakButton, int homeBgEtPanel, int toggleButton,
                            int toggleButtonHandle, int btnText, int meaningText) {

        this.meaningBgColor = meaningBg;
        this.buttonPanelBg = buttonPanel;
        this.shareSpeakBg = sharSpeakBg;
        this.shareSpeakButton = sharSpeakButton;
        this.etPanelBg = homeBgEtPanel;
        this.toggleButtonColor = ColorResolver.resolveThemeColor(activity, toggleButton);
        ColorResolver.resolveThemeColor(activity, toggleButtonHandle);
        this.toggleTextColor = ColorResolver.resolveThemeColor(activity, btnText);
        this.meaningTextColor = ColorResolver.resolveThemeColor(activity, meaningText);
    }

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
            switch (view.activity.themeIndex) {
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
            buttonTextColor = view.activity.getColorStateList(
                    view.activity.themeIndex == 14 ? Drawables.button_text_selector_home_dark1 :
                            view.activity.themeIndex == 15 ? Drawables.button_text_selector_home_light1 :
                                    view.activity.themeIndex == 16 ? Drawables.button_text_selector_home_dark1 :
                                            view.activity.themeIndex == 17 ? Drawables.button_text_selector_home_light2 :
                                                    Drawables.button_text_selector_cerulean);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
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

    public final void bindTagStyle(WordDetailsView view) {
        applyActionIcons(view, false);

        // ── Background / text colour ─────────────────────────────────────────
        int attr    = ThemeResources.getBackgroundAttr(themeId);
        int bgColor = ColorResolver.resolveThemeColor(activity, attr);
        view.meaningsFlipper.setBackground(
                DrawableFactory.getEditTextBackground(activity,
                                                 Drawables.edittext_conatainer_background, bgColor));
        int txt = ColorResolver.resolveThemeColor(activity, ThemeResources.getTextColorAttr(themeId));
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
        view.bottomView.setVisibility(View.GONE);
        view.tagsView.setVisibility(View.VISIBLE);
    }

    public final void applyActionIcons(WordDetailsView view, boolean applyThemeColor) {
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
            Drawable shareDrawable   = DrawableFactory.getTwoToneDrawable(activity, Drawables.share, iconTintPrimary, iconTintSecondary);
            Drawable pronounceDrawable = DrawableFactory.getTwoToneDrawable(activity, Drawables.home_pronounce, iconTintPrimary, iconTintSecondary);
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
