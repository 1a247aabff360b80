/*
 * Runs one of several actions when a dialog button is clicked, picked by the action code given at
 * construction, and casts payload to the type that code expects. Most codes dismiss or finish the
 * screen held in the payload. Code 1 builds purchase flow parameters from a RefreshTask's product
 * details and launches them through the activity's billingClient. Codes 14 and 15 switch off the
 * copy scanner preference and its status bar notification, and 19 and 20 dismiss the dialog and
 * set a settings checkbox. Every code not listed falls to the default branch, which stores a
 * chosen background theme and restarts the app.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.OCRDepActivity;
import com.eltefen.hi.PopupActivity;

import java.util.ArrayList;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick and so the type payload is cast to; a code paired with the
     * wrong payload type throws ClassCastException on click.
     */
    public final int action;
    public final Object payload;

    public ActionClickListener(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        Object payload = this.payload;
        switch (action) {
            case 0:
                ((DictionaryTask) ((BackgroundTask) payload).source).dismiss();
                return;
            case 1:
                RefreshTask refreshTask = (RefreshTask) payload;
                try {
                    // Api(13, false) is used as a product-params builder: first holds the product
                    // details, and second holds the offer token, set only when an offer exists and
                    // its token is non-null.
                    Api billingFlowParamsBuilder = new Api(13, false);
                    ProductData productDetails = (ProductData) refreshTask.details;
                    billingFlowParamsBuilder.first = productDetails;

                    if (productDetails.getOffer() != null) {
                        productDetails.getOffer().getClass();

                        String offerToken = productDetails.getOffer().offerToken;

                        if (offerToken != null) {
                            billingFlowParamsBuilder.second = offerToken;
                        }
                    }
                    // Product details are required; a null here throws, and the catch below only
                    // logs it, so no flow is launched.
                    if ((ProductData) billingFlowParamsBuilder.first == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }

                    ProductList productParamsList = ProductListFactory.create(new ProductParams(billingFlowParamsBuilder));

                    Api billingFlowParamsBuilder2 = new Api(12, false);

                    UpdateParams subscriptionUpdateParams = new UpdateParams(0, false);
                    subscriptionUpdateParams.enabled = true;

                    billingFlowParamsBuilder2.second = subscriptionUpdateParams;
                    billingFlowParamsBuilder2.first = new ArrayList(productParamsList);

                    Object billingFlowParams = billingFlowParamsBuilder2.build();

                    DictionaryActivity dictionaryActivity = (DictionaryActivity) refreshTask.activity;
                    int responseCode = dictionaryActivity.billingClient.launchFlow(dictionaryActivity, billingFlowParams).responseCode;
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 6:
                ((StudyPlanHistoryTask) payload).owner.dismiss();
                return;
            case 7:
                new StudyPlanHistoryTask((StudyPlanHistoryDialog) payload, 1).execute();
                return;
            case 8:
                ((StudyPlanHistoryTask) payload).owner.dismiss();
                return;
            case 9:
                ((DictionaryTestScreen) payload).dismiss();
                return;
            case 10:
                ((LetterSortController) payload).dismiss();
                return;
            case 12:
                ((MultipleChoiceFragment) payload).dismiss();
                return;
            case 13:
                ((OCRDepActivity) payload).finish();
                return;
            case 14:
                OCRDepActivity ocrDepActivity = ((ClickHandler) payload).activity;
                try {
                    // commit writes the flag synchronously before the notification is updated; an
                    // exception from either step is caught and dropped, so the click still returns
                    // normally.
                    ocrDepActivity.prefs.edit().putBoolean("ENABLE_COPY_SCANNER", false).commit();
                    AppUtils.updateStatusBarNotification(ocrDepActivity, false);
                } catch (Exception e) {
                }
                return;
            case 15:
                PopupActivity popupActivity = ((PopupClickListener) payload).activity;
                try {
                    popupActivity.prefs.edit().putBoolean("ENABLE_COPY_SCANNER", false).commit();
                    AppUtils.updateStatusBarNotification(popupActivity, false);
                } catch (Exception e) {
                }
                return;
            case 19:
                // Cases 19 and 20 dismiss the dialog themselves before changing a checkbox: 19
                // turns showNotifBarBox back on and 20 turns copyScannerBox off.
                dialog.dismiss();
                ((SettingsSwitchListener) payload).settingsPanel.showNotifBarBox.setChecked(true);
                return;
            case 20:
                dialog.dismiss();
                ((SettingsSwitchListener) payload).settingsPanel.copyScannerBox.setChecked(false);
                return;
            default:
                // Reached by every action code not listed above, such as 2 to 5, 11, 16 to 18 and
                // anything above 20; the payload must be a ThemeItemAction, or this cast throws
                // outside the try.
                ThemeItemAction themeItemAction = (ThemeItemAction) payload;
                ThemeGridAdapter themeGridAdapter = (ThemeGridAdapter) themeItemAction.adapter;
                try {
                    Context context = themeGridAdapter.context;
                    SharedPreferences prefs = context.getSharedPreferences(PrefsNames.getPrefsName(context), 0);
                    prefs.edit().putInt("KEY_BACKGROUND_INDEX_20", ((ThemeItem) themeItemAction.item).index).putInt("KEY_BACKGROUND_TYPE", 0).commit();
                    int theme = ThemeUtils.getThemeIndex(themeGridAdapter.context, prefs);
                    boolean compact = false;

                    // Theme indices 14 to 17 turn on compact design: index 15 stores
                    // KEY_COMPACT_DESIGN as true, while index 3 leaves any stored value unchanged.
                    if (theme == 14 || theme == 16 || theme == 15 || theme == 17) {
                        compact = true;
                    }

                    if (compact) {
                        prefs.edit().putBoolean("KEY_COMPACT_DESIGN", true).commit();
                    }

                    AppUtils.restartApp(themeGridAdapter.context);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
        }
    }
}
