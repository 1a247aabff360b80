/*
 * DictionaryActivity is the main screen of a dictionary app. It reads its settings from
 * SharedPreferences in onCreate, works out the theme colours, fonts and text converter from the
 * stored values and the package suffix, and then builds the toolbar, the navigation drawer and six
 * tab pages. Each tab page is a ViewAnimator holding a stack of panels. A HostActivity creates
 * that stack the first time the tab is shown and keeps it in tabStates. Back presses, search
 * requests and broadcasts go to the panel on top of the current tab's stack. The class also runs
 * ad consent and banner or interstitial ads, in-app billing, runtime permission requests, backup
 * and restore to a file or to Google Drive, and a chain of startup dialogs that show once each.
 * The database, the preferences listener and text to speech are released in onStop, onDestroy and
 * exitActivity.
 */
package com.eltefen.hi;

import ads_mobile_sdk.ai1;
import ads_mobile_sdk.ov;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import com.custom.tab.AbstractTabActivity;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AcknowledgeListener;
import unnamed.AcknowledgeParams;
import unnamed.ActivityListener;
import unnamed.ActivityRunnable;
import unnamed.AdController;
import unnamed.AdDimensions;
import unnamed.Api;
import unnamed.AppUtils;
import unnamed.ArabicTransliterator;
import unnamed.AuthorizationOptions;
import unnamed.BackupFiles;
import unnamed.BackupRestoreCallback;
import unnamed.BasePanel;
import unnamed.BengaliTransliterator;
import unnamed.BillingClient;
import unnamed.BillingClientBuilder;
import unnamed.CheckChangeListener;
import unnamed.Checks;
import unnamed.CipherProviderFactory;
import unnamed.ColorIds;
import unnamed.ColorUtils;
import unnamed.ConsentManager;
import unnamed.Constants;
import unnamed.DatabaseBackupTask;
import unnamed.DelegatingCallback;
import unnamed.DialogActionListener;
import unnamed.DictionaryDb;
import unnamed.DictionaryEventTask;
import unnamed.DimensionResources;
import unnamed.DismissDialogListener;
import unnamed.DismissListener;
import unnamed.DrawableFactory;
import unnamed.DrawableIds;
import unnamed.DrawerToggle;
import unnamed.DriveBackupTask;
import unnamed.DriveCallback;
import unnamed.DriveClient;
import unnamed.DriveConfig;
import unnamed.DriveCredentials;
import unnamed.DriveRestoreTask;
import unnamed.DriveTimeouts;
import unnamed.ErrorListener;
import unnamed.FileCallback;
import unnamed.FileResultCallback;
import unnamed.FileTask;
import unnamed.FullScreenAdHandle;
import unnamed.HebrewTransliterator;
import unnamed.HostActivity;
import unnamed.IdentityAuthorizer;
import unnamed.IndexedPickerListener;
import unnamed.IndicScriptConverter;
import unnamed.InfoDialogClickListener;
import unnamed.InterstitialCallback;
import unnamed.LayoutIds;
import unnamed.DictionaryExpandableAdapter;
import unnamed.MeasurementBase;
import unnamed.MenuIds;
import unnamed.NetTransport;
import unnamed.NonEmptyList;
import unnamed.OverlayPermissionListener;
import unnamed.ArrayItemClickListener;
import unnamed.PermissionDenyListener;
import unnamed.PrefsNames;
import unnamed.PrivacyFormCallback;
import unnamed.ProductList;
import unnamed.ProductListFactory;
import unnamed.ProductParams;
import unnamed.ProductSpec;
import unnamed.PurchaseHandler;
import unnamed.RequestInitializer;
import unnamed.RestoreResultHandler;
import unnamed.ResultHandler;
import unnamed.StringRes;
import unnamed.TextTransformer;
import unnamed.ThemeUtils;
import unnamed.TokenCredentials;
import unnamed.Transliterator;
import unnamed.TtsManager;
import unnamed.TypefaceUtils;
import unnamed.VersionCheckTask;
import unnamed.ViewIds;
import unnamed.WordListClickListener;

/**
 * The activity for the whole app. It listens for preference changes, which it forwards to the UI
 * thread, and for navigation drawer items. The six tab pages are children of tabContent. They are
 * switched only through showTab, so currentTabIndex, the title and the drawer's checked item stay
 * in step.
 */
public class DictionaryActivity extends AbstractTabActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, NavigationView.OnNavigationItemSelectedListener {

	/**
	 * The only permissions that getPermissionsToRequest checks. It checks them only on API 33 and
	 * later.
	 */
	public static final String[] notificationPermissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
	/**
	 * The start counts at which showStartupDialogs asks for a rating: the 20th and the 40th
	 * launch, and only while KEY_RATING_ENABLED is true.
	 */
	public static final int[] ratingTriggerCounts = new int[]{20, 40};
	/**
	 * This array is indexed by tab number, and showTab uses it to set the title. Its order must
	 * match the children of tabContent and the tab numbers used by the menu handlers: 0 home, 1
	 * favorites, 2 history, 3 games, 4 settings, 5 add or edit words.
	 */
	public static final int[] tabTitleIds = new int[]{
			StringRes.home,
			StringRes.favorites,
			StringRes.history,
			StringRes.games,
			StringRes.settings,
			StringRes.add_or_edit_words
	};

	/**
	 * Holds the open DictionaryDb. It is opened lazily by getDictionaryDb, by handleIntent and by
	 * onStart after a stop. It is closed and set to null by onStop and releaseResources, so code
	 * that needs the database should call getDictionaryDb instead of reading this field.
	 */
	public DictionaryDb backgroundTask;
	/**
	 * Only tested for null in loadBannerAd, where a non-null value together with bannerAdAtBottom
	 * selects the separately inflated list ad container.
	 */
	public DictionaryExpandableAdapter listAdSlot;
	public final SparseArray sparseCache = new SparseArray();
	public final HashMap extras = new HashMap();
	public final ArrayList favoriteList = new ArrayList();
	public final ArrayList pendingItems = new ArrayList();
	/**
	 * Maps a permission name to the number of times this activity instance has requested it,
	 * stored as a decimal string. Both request paths stop asking once the count reaches 2. For
	 * example, the first request stores "1", the second stores "2", and a third check skips the
	 * request.
	 */
	public final HashMap permissionRequestCounts = new HashMap();
	public SharedPreferences prefs;
	public View rootView;
	public ViewAnimator mainViewFlipper;
	public TextView progressMessageView;
	public ViewAnimator tabContent;
	public View tabHeaderContainer;
	public final ArrayList historyList = new ArrayList();
	public LayoutInflater inflater;
	// home, favorites, history, games, settings, add or edit words
	public final SparseArray tabStates = new SparseArray();
	/**
	 * Stays -1 until showTab first runs. finish looks up tabStates with this value, so -1 finds no
	 * host and the activity exits.
	 */
	public int currentTabIndex = -1;
	/**
	 * A theme index from ThemeUtils.getThemeIndex. Values 14 to 29 select their own palette in
	 * getTintColor, applyThemeColors and applyThemeTextColors. Other values fall back to the
	 * default colours, except 0, which shares the dark1 text colours with 18.
	 */
	public int themeId;
	/**
	 * 0 draws the theme's background resource. 1 draws bg.png, which saveBackgroundImage writes.
	 * onCreate reads this value only once.
	 */
	public int backgroundType;
	/**
	 * Computed once in onCreate from screenHeight, the tab header, four key heights and the small
	 * ad height. It is not recomputed when onConfigurationChanged updates screenHeight.
	 */
	public int contentHeight;
	/**
	 * The banner container's visibility, saved when updateAdVisibility hides it and restored on
	 * the next call that does not hide. It starts at 0, which is View.VISIBLE.
	 */
	public int savedAdVisibility;
	/**
	 * The pixel size for English text: the 16ssp dimension times KEY_FONT_FACTOR_ENGLISH.
	 * applyEnglishFontSize sets it.
	 */
	public float englishFontSize;
	/**
	 * The pixel size for text in the other language, set by applyFontSizeForLanguage.
	 */
	public float fontSize;
	public int gravity;
	/**
	 * Null unless onCreate picked a converter for the package suffix. In that case transliterate
	 * returns its input unchanged.
	 */
	public Transliterator scriptConverter;
	public boolean useSpecialLayout;
	public boolean ocrEnabled;
	public boolean hideAdDuringDialog;
	public View ocrButton;
	public String packageName;
	public String languageCode;
	public boolean phoneticsEnabled;
	public boolean antonymEnabled;
	public boolean exampleEnabled;
	public boolean keepScreenOn;
	public boolean builtinKeyboardEnabled;
	public boolean wordAdded;
	public boolean showAddedWords;
	public boolean useDefaultFontForOtherLanguage;
	public boolean linksEnabled;
	public boolean underlineEnabled;
	public boolean useAltLayout;
	public boolean bannerAdAtBottom;
	/**
	 * True only when initConsentAndAds found a network and the ad-free setting was off.
	 */
	public boolean adsAllowed = false;
	/**
	 * Cleared in onCreate. While it is false, finish ignores every call, openThemes does not start
	 * the themes screen, and showStartupDialogs defers the theme popup to a background runnable.
	 */
	public boolean appReady;
	public boolean initialized;
	public boolean legacyLayout;
	public boolean useSystemFont;
	public boolean showIconOnOtherApps;
	/**
	 * Set by onStop so that onStart reopens the database only after a real stop, not on the first
	 * start.
	 */
	public boolean wasStopped;
	/**
	 * The maximum history size, read from preferences with a default of 10000.
	 */
	public int maxHistoryEntries;
	public int screenHeight;
	/**
	 * Four times the key_height dimension. onCreate subtracts it from the screen height when it
	 * computes contentHeight.
	 */
	public int keyHeightPx;
	public int mainTextColor;
	public int secondaryTextColor;
	public int correctTextColor;
	public int wrongTextColor;
	public int maxSuggestionWords;
	public int selectedKeyboardIndex;
	public Typeface appTypeface;
	public Typeface otherLanguageTypeface;
	public Typeface condensedLightTypeface;
	public Typeface regularTypeface;
	public Typeface lightTypeface;
	public Typeface centuryGothicTypeface;
	/**
	 * The launch count including the current launch. onCreate increments it and stores it under
	 * KEY_APP_START_COUNTER. showStartupDialogs, finish and the ad controller read it.
	 */
	public int appStartCount;
	/**
	 * This field and the four below are resolved colour ints that applyThemeColors fills. The
	 * toolbar theming and the menu icons read them, so applyThemeColors must run first.
	 */
	public int buttonImageNormalColor;
	public int buttonImagePressedColor;
	public int titleIconTextColor;
	public int homeOtherIconColor;
	public int titleIconBgColor;
	public DrawerLayout drawerLayout = null;
	public NavigationView navigationView = null;
	/**
	 * Rebuilt on every successful authorization in onDriveAuthorized, from the access token in
	 * that result.
	 */
	public DriveClient driveClient;
	public boolean navigatedHome;
	public BillingClient billingClient;
	/**
	 * The single launcher shared by every launchForResult call. The callback for the current
	 * request is held in pendingResultCallback, and a second launch before the first result
	 * arrives replaces that callback.
	 */
	public ActivityResultLauncher activityLauncher;
	public FileResultCallback pendingResultCallback;
	/**
	 * The intent that requestCameraPermission launches with request code 10004 once the camera
	 * permission is granted.
	 */
	public Intent pendingIntent;
	public ConsentManager consentManager;
	public AdController adManager;
	public TtsManager ttsManager;
	/**
	 * Set by the drawer's Drive items just before requestDriveAuthorization. onDriveAuthorized
	 * reads it to choose a backup (true) or a restore (false).
	 */
	public boolean driveBackupMode;
	public final ActivityResultLauncher authLauncher;

	/**
	 * Registers authLauncher in the constructor, because activity result registration must happen
	 * before the activity reaches the started state.
	 */
	public DictionaryActivity() {
		Executors.newSingleThreadExecutor();
		driveBackupMode = false;
		ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
		authLauncher = registerForActivityResult(contract, new ResultHandler(this));
	}

	/**
	 * Returns the notification permissions that are still denied and have been asked for fewer
	 * than two times. As a side effect, it raises the stored count for each permission it returns,
	 * so every call counts as a request. On API levels below 33 the list is always empty.
	 */
	public final ArrayList getPermissionsToRequest() {
		ArrayList permissions = new ArrayList();
		// POST_NOTIFICATIONS exists as a runtime permission only from API 33, so older devices
		// have nothing to request.
		if (Build.VERSION.SDK_INT < 33) {
			return permissions;
		}

		for (String permission : notificationPermissions) {
			String requestCountStr = (String) permissionRequestCounts.get(permission);
			int requestCount = 0;
			// A stored count that cannot be parsed is logged and treated as 0, so that permission
			// is asked again.
			if (requestCountStr != null) {
				try {
					requestCount = Integer.parseInt(requestCountStr);
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			}

			if (requestCount < 2) {
				boolean hasPermission = false;
				try {
					// A result of 0 is PERMISSION_GRANTED. If the check throws, the permission is
					// treated as not granted.
					hasPermission = MeasurementBase.checkSelfPermission(this, permission) == 0;
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}

				if (!hasPermission) {
					requestCount++;
					permissionRequestCounts.put(permission, Integer.toString(requestCount));
					permissions.add(permission);

					// Collection stops at the first permission whose rationale should be shown, so
					// the dialog that follows explains that permission alone.
					if (MeasurementBase.shouldShowRationale(this, permission)) {
						break;
					}
				}
			}
		}

		return permissions;
	}

	public final int getListItemBackground() {
		return ThemeUtils.isLightTheme(this, themeId)
				? DrawableIds.bg_list_item_light1
				: DrawableIds.bg_list_item_dark1;
	}

	/**
	 * Builds the explanation texts for permissions that are denied and for which the platform says
	 * a rationale should be shown. Only the camera and notification permissions have a text, and
	 * the break after the first text added means the list holds at most one entry. An empty result
	 * tells the caller to request without a dialog.
	 */
	public final ArrayList getPermissionRationales(ArrayList permissions) {
		ArrayList rationales = new ArrayList();

		try {
			for (int i = 0; i < permissions.size(); i++) {
				String permission = (String) permissions.get(i);
				boolean skip = false;
				try {
					if (MeasurementBase.checkSelfPermission(this, permission) != 0
							&& MeasurementBase.shouldShowRationale(this, permission)) {
						skip = true;
					}
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}

				if (skip) {
					String message = null;
					if ("android.permission.CAMERA".equals(permission)) {
						message = this.getString(StringRes.accessing_camera);
					} else if ("android.permission.POST_NOTIFICATIONS".equals(permission)) {
						message = this.getString(StringRes.accessing_post_notification);
					}

					if (message != null && !rationales.contains(message)) {
						rationales.add(message);
						break;
					}
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}

		return rationales;
	}

	public final SharedPreferences getPrefs() {
		return prefs;
	}

	/**
	 * Returns the accent colour used for check boxes, radio buttons and seek bars in themes 14 to
	 * 29. It returns -1 for any other theme or when resolving the colour fails, and callers such
	 * as setTextViewCompoundButtonsAndSeekBarTextAndTintColor treat -1 as "leave the colours
	 * unchanged".
	 */
	public final int getTintColor() {
		try {
			int color;
			switch (themeId) {
				case 14:
					color = ColorUtils.getColor(this, ColorIds.dp1_tint_color);
					break;
				case 15:
					color = ColorUtils.getColor(this, ColorIds.lp1_tint_color);
					break;
				case 16:
					color = ColorUtils.getColor(this, ColorIds.dp2_tint_color);
					break;
				case 17:
					color = ColorUtils.getColor(this, ColorIds.lp2_tint_color);
					break;
				case 18:
					color = ColorUtils.getColor(this, ColorIds.dark1_tint_color);
					break;
				case 19:
					color = ColorUtils.getColor(this, ColorIds.light1_tint_color);
					break;
				case 20:
					color = ColorUtils.getColor(this, ColorIds.dark2_tint_color);
					break;
				case 21:
					color = ColorUtils.getColor(this, ColorIds.light2_tint_color);
					break;
				case 22:
					color = ColorUtils.getColor(this, ColorIds.dark3_tint_color);
					break;
				case 23:
					color = ColorUtils.getColor(this, ColorIds.light3_tint_color);
					break;
				case 24:
					color = ColorUtils.getColor(this, ColorIds.light4_tint_color);
					break;
				case 25:
					color = ColorUtils.getColor(this, ColorIds.light5_tint_color);
					break;
				case 26:
					color = ColorUtils.getColor(this, ColorIds.light6_tint_color);
					break;
				case 27:
					color = ColorUtils.getColor(this, ColorIds.light7_tint_color);
					break;
				case 28:
					color = ColorUtils.getColor(this, ColorIds.light8_tint_color);
					break;
				case 29:
					color = ColorUtils.getColor(this, ColorIds.light9_tint_color);
					break;
				default:
					color = -1;
			}
			return color;
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
		return -1;
	}

	/**
	 * Decides whether ads may run, starts consent gathering and loads the banner, then checks the
	 * app version. AppUtils.isSettingEnabled(prefs) is the same flag that hides the remove-ads
	 * menu items. The version check runs whether or not ads are allowed.
	 */
	public final void initConsentAndAds() {
		try {
			boolean networkAvailable = AppUtils.isNetworkAvailable(this);
			boolean adFree = AppUtils.isSettingEnabled(prefs);
			adsAllowed = networkAvailable && !adFree;
			if (adsAllowed) {
				try {
					Context applicationContext = getApplicationContext();
					// The ConsentManager is a process-wide singleton created with the application
					// context, so every activity instance shares one manager and the manager does
					// not hold this activity.
					ConsentManager manager = ConsentManager.instance;
					if (manager == null) {
						manager = new ConsentManager(applicationContext);
						ConsentManager.instance = manager;
					}
					consentManager = manager;
					manager.gatherConsent(this, new BackupRestoreCallback(this, 3));
					// The banner is loaded at once only if the consent status already stored
					// allows ad requests. gatherConsent gets its own callback,
					// BackupRestoreCallback mode 3.
					if (consentManager.consentInformation.canRequestAds()) {
						loadBannerAd();
					}
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			}
			// Receives the network flag computed above, so the 30-day update check is skipped when
			// the device is offline.
			checkAppVersion(networkAvailable);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Records the state of one purchase under a preference key derived from the product, and
	 * acknowledges the purchase when needed. A purchaseState other than 4, including a missing one
	 * (read with default 1), takes the granted branch. A purchaseState of 4 takes the pending
	 * branch, which shows a toast and clears the flag. Every preference write uses commit, so the
	 * flag is on disk before the method returns.
	 */
	public final void handlePurchase(Purchase purchase) {
		try {
			purchase.a();
			// For example, the product "remove_ads" gives the key "cmVtb3ZlX2Fkcw==" followed by a
			// newline, because flag 0 is Base64.DEFAULT, which ends its output with a line break.
			JSONObject json = purchase.c;
			// the product id, Base64 encoded, is the preference key of the purchase
			String key = Base64.encodeToString((purchase.a().size() > 0 ? (String) purchase.a().get(0)
					: new JSONObject(purchase.a).optString("productId")).getBytes(), 0);
			json.optLong("purchaseTime");
			json.optInt("purchaseState", 1);
			ArrayList products = purchase.a();
			int size = products.size();
			for (int i = 0; i < size; i++) {
				String product = (String) products.get(i);
			}
			int state;
			if (json.optInt("purchaseState", 1) != 4) {
				state = 1;
			} else {
				state = 2;
			}
			// Granted: the flag is set only if it is not already true. An acknowledgement is sent
			// only when the JSON says "acknowledged" is false; a missing field defaults to true,
			// so nothing is sent. The token is read from "token" first and then from
			// "purchaseToken".
			if (state == 1) {
				if (!prefs.getBoolean(key, false)) {
					prefs.edit().putBoolean(key, true).commit();
				}
				if (!json.optBoolean("acknowledged", true)) {
					String token = json.optString("token", json.optString("purchaseToken"));
					if (token == null) {
						throw new IllegalArgumentException("Purchase token must be set");
					}
					AcknowledgeParams params = new AcknowledgeParams(6);
					params.purchaseToken = token;
					billingClient.a(params, new AcknowledgeListener(purchase));
				}
				return;
			}
			// Pending: the user is told, and any earlier granted flag is cleared, so the feature
			// stays locked until a later callback reports the purchase as granted.
			if (state == 2) {
				Toast.makeText(this, getString(StringRes.purchase_pending), Toast.LENGTH_LONG).show();
				if (prefs.getBoolean(key, false)) {
					prefs.edit().putBoolean(key, false).commit();
				}
				purchase.toString();
				return;
			}
			if (prefs.getBoolean(key, false)) {
				prefs.edit().putBoolean(key, false).commit();
			}
			purchase.toString();
			json.optInt("purchaseState", 1);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Builds a Drive client from the authorization result. The client uses the two timeouts from
	 * DriveTimeouts and the application name set below. It then starts either an upload of the
	 * exported database or a restore, depending on driveBackupMode. Both paths first switch
	 * mainViewFlipper to child 0 and show a progress message. Each task reports back through its
	 * own callback, and a task that fails to start is only logged.
	 */
	public final void onDriveAuthorized(AuthorizationResult result) {
		try {
			DriveCredentials credentials = new DriveCredentials(result.g);
			Duration primary = DriveTimeouts.primary;
			Duration secondary = DriveTimeouts.secondary;
			TokenCredentials tokenCredentials = new TokenCredentials(credentials, primary, secondary);
			DriveConfig config = new DriveConfig(new NetTransport(), new CipherProviderFactory(28),
					new RequestInitializer(tokenCredentials));
			config.applicationName = "Drive API Migration";
			driveClient = new DriveClient(config);
			if (driveBackupMode) {
				Locale locale = Locale.ENGLISH;
				// The file name is "dictionary_backup_", then the language name with spaces turned
				// into underscores, a dot, a timestamp in the English-locale pattern
				// yyyy.MM.dd.HH:mm:ss, and ".zip". For example, a language name of "Sample Lang"
				// gives dictionary_backup_Sample_Lang. followed by the timestamp and .zip.
				String fileName = "dictionary_backup_" + getString(StringRes.language_name).replace(" ", "_") + "."
						+ new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss", locale).format(new Date()) + ".zip";
				// The backup bytes are exported on the calling thread before the upload task
				// starts, so the upload task receives a finished byte array.
				byte[] data = getDictionaryDb().exportBackup();
				mainViewFlipper.setDisplayedChild(0);
				progressMessageView.setText(getString(StringRes.backing_up_in_google_drive));
				progressMessageView.setVisibility(View.VISIBLE);
				try {
					new DriveBackupTask(fileName, driveClient, data, new DriveCallback(this)).execute();
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			} else {
				mainViewFlipper.setDisplayedChild(0);
				progressMessageView.setText(getString(StringRes.restoring_from_in_google_drive));
				progressMessageView.setVisibility(View.VISIBLE);
				try {
					new DriveRestoreTask(driveClient, new BackupRestoreCallback(this, 2)).execute();
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Chooses five colour resources for the current theme and resolves all of them into colour
	 * fields at the end. Themes without their own branch, including 0, keep the default resources.
	 * onCreate calls this before ThemeUtils.applyWindowTheme and before the options menu is built,
	 * because both read titleIconTextColor and titleIconBgColor.
	 */
	public final void applyThemeColors() {
		try {
			int btnImgFocused = ColorIds.default_button_image_normal;
			int btnImgPressed = ColorIds.default_button_image_pressed;
			int TitleTextColor = ColorIds.default_title_icon_and_text;
			int HomeComminIofnColor = ColorIds.default_home_other_icon;
			int RightIconBgColor = ColorIds.default_title_icon_bg;
			if (themeId == 14) {
				btnImgFocused = ColorIds.dp1_button_image_normal;
				btnImgPressed = ColorIds.dp1_button_image_pressed;
				TitleTextColor = ColorIds.dp1_title_icon_and_text;
				HomeComminIofnColor = ColorIds.dp1_home_other_icon;
				RightIconBgColor = ColorIds.dp1_title_icon_bg;
			} else if (themeId == 16) {
				btnImgFocused = ColorIds.dp2_button_image_normal;
				btnImgPressed = ColorIds.dp2_button_image_pressed;
				TitleTextColor = ColorIds.dp2_title_icon_and_text;
				HomeComminIofnColor = ColorIds.dp2_home_other_icon;
				RightIconBgColor = ColorIds.dp2_title_icon_bg;
			} else if (themeId == 18) {
				btnImgFocused = ColorIds.dark1_button_image_normal;
				btnImgPressed = ColorIds.dark1_button_image_pressed;
				TitleTextColor = ColorIds.dark1_title_icon_and_text;
				HomeComminIofnColor = ColorIds.dark1_home_other_icon;
				RightIconBgColor = ColorIds.dark1_title_icon_bg;
			} else if (themeId == 20) {
				btnImgFocused = ColorIds.dark2_button_image_normal;
				btnImgPressed = ColorIds.dark2_button_image_pressed;
				TitleTextColor = ColorIds.dark2_title_icon_and_text;
				HomeComminIofnColor = ColorIds.dark2_home_other_icon;
				RightIconBgColor = ColorIds.dark2_title_icon_bg;
			} else if (themeId == 22) {
				btnImgFocused = ColorIds.dark3_button_image_normal;
				btnImgPressed = ColorIds.dark3_button_image_pressed;
				TitleTextColor = ColorIds.dark3_title_icon_and_text;
				HomeComminIofnColor = ColorIds.dark3_home_other_icon;
				RightIconBgColor = ColorIds.dark3_title_icon_bg;
			} else if (themeId == 15) {
				btnImgFocused = ColorIds.lp1_button_image_normal;
				btnImgPressed = ColorIds.lp1_button_image_pressed;
				TitleTextColor = ColorIds.lp1_title_icon_and_text;
				HomeComminIofnColor = ColorIds.lp1_home_other_icon;
				RightIconBgColor = ColorIds.lp1_title_icon_bg;
			} else if (themeId == 17) {
				btnImgFocused = ColorIds.lp2_button_image_normal;
				btnImgPressed = ColorIds.lp2_button_image_pressed;
				TitleTextColor = ColorIds.lp2_title_icon_and_text;
				HomeComminIofnColor = ColorIds.lp2_home_other_icon;
				RightIconBgColor = ColorIds.lp2_title_icon_bg;
			} else if (themeId == 19) {
				btnImgFocused = ColorIds.light1_button_image_normal;
				btnImgPressed = ColorIds.light1_button_image_pressed;
				TitleTextColor = ColorIds.light1_title_icon_and_text;
				HomeComminIofnColor = ColorIds.light1_home_other_icon;
				RightIconBgColor = ColorIds.light1_title_icon_bg;
			} else if (themeId == 21) {
				btnImgFocused = ColorIds.light2_button_image_normal;
				btnImgPressed = ColorIds.light2_button_image_pressed;
				TitleTextColor = ColorIds.light2_title_icon_and_text;
				HomeComminIofnColor = ColorIds.light2_home_other_icon;
				RightIconBgColor = ColorIds.light2_title_icon_bg;
			} else if (themeId == 23) {
				btnImgFocused = ColorIds.light3_button_image_normal;
				btnImgPressed = ColorIds.light3_button_image_pressed;
				TitleTextColor = ColorIds.light3_title_icon_and_text;
				HomeComminIofnColor = ColorIds.light3_home_other_icon;
				RightIconBgColor = ColorIds.light3_title_icon_bg;
			} else if (themeId == 24) {
				btnImgFocused = ColorIds.light4_button_image_normal;
				btnImgPressed = ColorIds.light4_button_image_pressed;
				TitleTextColor = ColorIds.light4_title_icon_and_text;
				HomeComminIofnColor = ColorIds.light4_home_other_icon;
				RightIconBgColor = ColorIds.light4_title_icon_bg;
			} else if (themeId == 25) {
				btnImgFocused = ColorIds.light5_button_image_normal;
				btnImgPressed = ColorIds.light5_button_image_pressed;
				TitleTextColor = ColorIds.light5_title_icon_and_text;
				HomeComminIofnColor = ColorIds.light5_home_other_icon;
				RightIconBgColor = ColorIds.light5_title_icon_bg;
			} else if (themeId == 26) {
				btnImgFocused = ColorIds.light6_button_image_normal;
				btnImgPressed = ColorIds.light6_button_image_pressed;
				TitleTextColor = ColorIds.light6_title_icon_and_text;
				HomeComminIofnColor = ColorIds.light6_home_other_icon;
				RightIconBgColor = ColorIds.light6_title_icon_bg;
			} else if (themeId == 27) {
				btnImgFocused = ColorIds.light7_button_image_normal;
				btnImgPressed = ColorIds.light7_button_image_pressed;
				TitleTextColor = ColorIds.light7_title_icon_and_text;
				HomeComminIofnColor = ColorIds.light7_home_other_icon;
				RightIconBgColor = ColorIds.light7_title_icon_bg;
			} else if (themeId == 28) {
				btnImgFocused = ColorIds.light8_button_image_normal;
				btnImgPressed = ColorIds.light8_button_image_pressed;
				TitleTextColor = ColorIds.light8_title_icon_and_text;
				HomeComminIofnColor = ColorIds.light8_home_other_icon;
				RightIconBgColor = ColorIds.light8_title_icon_bg;
			} else if (themeId == 29) {
				btnImgFocused = ColorIds.light9_button_image_normal;
				btnImgPressed = ColorIds.light9_button_image_pressed;
				TitleTextColor = ColorIds.light9_title_icon_and_text;
				HomeComminIofnColor = ColorIds.light9_home_other_icon;
				RightIconBgColor = ColorIds.light9_title_icon_bg;
			}
			buttonImageNormalColor = ColorUtils.getColor(this, btnImgFocused);
			buttonImagePressedColor = ColorUtils.getColor(this, btnImgPressed);
			titleIconTextColor = ColorUtils.getColor(this, TitleTextColor);
			homeOtherIconColor = ColorUtils.getColor(this, HomeComminIofnColor);
			titleIconBgColor = ColorUtils.getColor(this, RightIconBgColor);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * For example, if the 16ssp dimension resolves to 48 px and the stored factor is 1.25,
	 * englishFontSize becomes 60 px. A missing factor is read as 1, which leaves the dimension
	 * unchanged.
	 */
	public final void applyEnglishFontSize() {
		try {
			englishFontSize = getResources().getDimensionPixelSize(DimensionResources.dim16ssp)
					* prefs.getFloat("KEY_FONT_FACTOR_ENGLISH", 1f);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Packages ending in .bn, .ur, .hi, .ar or .ps start from the 18ssp dimension. All other
	 * packages start from 16ssp. The result is then multiplied by the factor stored under
	 * KEY_FONT_FACTOR_BENGALI, whatever the language. For example, a .hi package with 18ssp at 54
	 * px and a factor of 0.9 gets 48.6 px.
	 */
	public final void applyFontSizeForLanguage() {
		try {
			fontSize = getResources().getDimensionPixelSize(DimensionResources.dim16ssp);
			if (packageName.endsWith(".bn")) {
				fontSize = getResources().getDimensionPixelSize(DimensionResources.dim18ssp);
			} else if (packageName.endsWith(".ur")) {
				fontSize = getResources().getDimensionPixelSize(DimensionResources.dim18ssp);
			} else if (packageName.endsWith(".hi")) {
				fontSize = getResources().getDimensionPixelSize(DimensionResources.dim18ssp);
			} else if (packageName.endsWith(".ar")) {
				fontSize = getResources().getDimensionPixelSize(DimensionResources.dim18ssp);
			} else if (packageName.endsWith(".ps")) {
				fontSize = getResources().getDimensionPixelSize(DimensionResources.dim18ssp);
			}
			fontSize *= prefs.getFloat("KEY_FONT_FACTOR_BENGALI", 1f);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * The flag belongs to this activity's window, so it applies only while the window is shown.
	 * releaseResources clears it when keepScreenOn is set.
	 */
	public final void setKeepScreenOn(final boolean keepScreenOn) {
		try {
			// 128 is FLAG_KEEP_SCREEN_ON
			if (keepScreenOn)
				getWindow().addFlags(128);
			else
				getWindow().clearFlags(128);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * The callback is stored before the launch, so the result path can find it. activityLauncher
	 * is created in onCreate, so a call made before onCreate throws, and the error is only logged.
	 */
	public final void launchForResult(Intent intent, FileResultCallback callback) {
		try {
			pendingResultCallback = callback;
			activityLauncher.launch(intent);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Shows at most one dialog per call, tried in this order: a rating request on the 20th or 40th
	 * start, the theme popup the first time, the autostart prompt once while word of the day is
	 * on, and the install request once after the 15th start. Each one-time flag is committed
	 * before its dialog appears, so the dialog is not repeated even if the user leaves without
	 * answering. For example, at start 20 with rating enabled, only the rating dialog appears and
	 * the theme popup waits for a later launch.
	 */
	public final void showStartupDialogs() {
		try {
			boolean dialogShown = false;
			for (int i = 0; i < 2; i++) {
				if (ratingTriggerCounts[i] == appStartCount && prefs.getBoolean("KEY_RATING_ENABLED", true)) {
					requestRating();
					dialogShown = true;
					break;
				}
			}

			if (!dialogShown) {
				if (!prefs.getBoolean("KEY_THEME_POPUP_SHOWN", false)) {
					// If the app is not ready yet, the flag is left unwritten and ActivityRunnable
					// mode 0 runs on a new thread. dialogShown is still set, so the later dialogs
					// are skipped on this call.
					if (appReady) {
						prefs.edit().putBoolean("KEY_THEME_POPUP_SHOWN", true).commit();
						openThemes(true);
					} else {
						Thread thread = new Thread(new ActivityRunnable(this, 0));
						thread.start();
					}
					dialogShown = true;
				}
			}

			if (!dialogShown) {
				if (prefs.getBoolean("KEY_SHOW_WORD_OF_THE_DAY", true)) {
					boolean permissionDialogShown = prefs.getBoolean(
							"KEY_IS_SHOWEN_AUTO_START_PERMISSION", false);
					if (!permissionDialogShown) {
						prefs.edit().putBoolean(
								"KEY_IS_SHOWEN_AUTO_START_PERMISSION", true).commit();
						showAutostartDialog();
						dialogShown = true;
					}
				}
			}

			if (!dialogShown) {
				if (appStartCount >= 15) {
					boolean alreadyShown = prefs.getBoolean(
							"KEY_SHOWN_INSTALL_APP_REQUEST_V3", false);
					if (!alreadyShown) {
						// The flag is written only when a network is present, so offline launches
						// after the 15th try again on a later start.
						if (AppUtils.isNetworkAvailable(this)) {
							prefs.edit().putBoolean(
									"KEY_SHOWN_INSTALL_APP_REQUEST_V3", true).commit();

							boolean appExists = false;
							Context appContext = this.getApplicationContext();

							try {
								for (PackageInfo info : appContext.getPackageManager().getInstalledPackages(0)) {
									if ("com.innovative.vocabmaster".equalsIgnoreCase(info.packageName)) {
										appExists = true;
										break;
									}
								}
							} catch (Exception e) {
								AppUtils.getStackTrace(e);
							}

							if (!appExists) {
								AppUtils.showConfirmDialog(
										this,
										getString(StringRes.request_another_app_install_body),
										getString(StringRes.install_now),
										new DialogActionListener(this, 4),
										getString(StringRes.no_thanks),
										new DismissListener(1));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Shows the autostart prompt only on a fixed set of five manufacturers, compared without
	 * regard to case. On any other device nothing is shown, even though showStartupDialogs has
	 * already stored its one-time flag.
	 */
	public final void showAutostartDialog() {
		try {
			String manufacturer = Build.MANUFACTURER;
			if ("xiaomi".equalsIgnoreCase(manufacturer)
					|| "oppo".equalsIgnoreCase(manufacturer)
					|| "vivo".equalsIgnoreCase(manufacturer)
					|| "Letv".equalsIgnoreCase(manufacturer)
					|| "Honor".equalsIgnoreCase(manufacturer)) {
				AppUtils.showConfirmDialog(this, getString(StringRes.allow_autostart),
						getString(StringRes.allow),
						new DialogActionListener(this, 6),
						getString(StringRes.cancel),
						new DismissListener(4));
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Shows the interstitial only if the ad controller exists, the ad-free setting is off, the
	 * controller's isLoadingInterstitial flag is true and an ad object is held. An
	 * InterstitialCallback tied to the controller is installed on the ad before the ad is shown,
	 * so the ad's events reach the controller.
	 */
	public final void showInterstitialAd() {
		AdController adManager = this.adManager;
		if (adManager != null) {
			try {
				if (!AppUtils.isSettingEnabled(adManager.prefs) && adManager.isLoadingInterstitial) {
					FullScreenAdHandle interstitialAd = adManager.interstitialAd;
					if (interstitialAd != null) {
						InterstitialCallback callback = new InterstitialCallback(adManager);
						ai1 ad = (ai1) interstitialAd;
						ad.c.setValue(ad, ai1.e[0], callback);
						AppCompatActivity activity = adManager.activity;
						ai1 adToShow = (ai1) adManager.interstitialAd;
						adToShow.b.a(activity);
					}
				}
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}
		}
	}

	/**
	 * A resultCode of -1 is Activity.RESULT_OK. A cancelled picker or any other result is ignored
	 * without touching the UI. A null URI shows the invalid-file message and returns to child 1. A
	 * URI switches to child 0 and starts a FileTask, mode 2, to read the file.
	 */
	public final void onRestoreFileResult(Intent data, int resultCode) {
		if (resultCode == -1) {
			try {
				Uri uri = data.getData();
				if (uri != null) {
					mainViewFlipper.setDisplayedChild(0);
					ContentResolver contentResolver = getContentResolver();
					try {
						new FileTask(contentResolver, uri, new FileCallback(this), 2).execute();
					} catch (Exception e) {
						AppUtils.getStackTrace(e);
					}
				} else {
					mainViewFlipper.setDisplayedChild(1);
					AppUtils.showOkDialog(this, getString(StringRes.not_a_valid_file));
				}
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}
		}
	}

	/**
	 * Indexes of 6 and above are ignored. The first time a tab is shown, a HostActivity is created
	 * for its ViewAnimator page and cached in tabStates. Every time the tab is shown, including
	 * right after the host is created, the panel on top of its stack receives onTabShown.
	 * currentTabIndex is set before the view work, so finish sees the new tab even if a later step
	 * throws.
	 */
	public final void showTab(int index) {
		if (index >= 6) {
			return;
		}
		try {
			currentTabIndex = index;

			View view = tabContent.getChildAt(index);
			if (view != null && view instanceof ViewAnimator) {
				ViewAnimator tabRoot = (ViewAnimator) view;
				try {
					HostActivity task = (HostActivity) tabStates.get(index);
					if (task == null) {
						task = new HostActivity(this, this.inflater, tabRoot, index);
						tabStates.put(index, task);
					}

					try {
						if (task.stack.size() > 0) {
							((BasePanel) task.stack.peek()).onTabShown();
						}
					} catch (Exception e) {
						AppUtils.getStackTrace(e);
					}
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			}

			tabContent.setDisplayedChild(index);
			setTitle(tabTitleIds[index]);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	public final void openPlayStoreListing(String packageName) {
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + packageName));
			startActivity(intent);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Builds a product query for the in-app product "remove_ads" and passes it to the billing
	 * client. The callback is Api mode 21, created with an empty signed-data map. The checks here
	 * follow the billing builder's own rules: a first-party type, a missing id or a missing type
	 * each goes through ErrorListener.fail. Any exception is shown to the user as a dialog
	 * containing the stack trace text.
	 */
	public final void startRemoveAdsPurchase() {
		try {
			ProductSpec prod = new ProductSpec();
			prod.productId = "remove_ads";
			prod.productType = "inapp";
			String productType = prod.productType;
			boolean firstParty = "first_party".equals(productType);

			ProductParams productParams = null;
			if (!firstParty) {
				if (prod.productId != null) {
					if (productType != null) {
						productParams = new ProductParams(prod);
					} else {
						ErrorListener.fail("Product type must be provided.");
					}
				} else {
					ErrorListener.fail("Product id must be provided.");
				}
			} else {
				ErrorListener.fail("Serialized doc id must be provided for first party products.");
			}

			ProductList p1 = ProductListFactory.create(productParams);
			IndexedPickerListener picker = new IndexedPickerListener(0);
			picker.setProducts(p1);

			// The picker's product list must be set after setProducts, otherwise the purchase
			// request is refused before the billing client is called.
			if ((NonEmptyList) picker.products == null) {
				throw new IllegalArgumentException("Product list must be set to a non empty list.");
			}
			DelegatingCallback delegatingCallback = new DelegatingCallback(picker);
			HashMap signedDataMap = new HashMap();
			billingClient.d(delegatingCallback, new Api(21, this, signedDataMap));
		} catch (Exception e) {
			AppUtils.showOkDialog(this, AppUtils.getStackTrace(e));
		}
	}

	/**
	 * Saves the three notification toggles and sets the last word-of-the-day time to now. It then
	 * snoozes the notification for 900000 ms (15 minutes) and the word of the day for 3600000 ms
	 * (one hour), refreshes the status-bar notification and moves on to the next startup dialog.
	 * Each commit also triggers onSharedPreferenceChanged for every key it changes.
	 */
	public final void saveNotificationSettings(boolean showIconOnNotificationBar, boolean showWordOfTheDay,
											   boolean showIconOnOtherApps) {
		try {
			prefs.edit().putBoolean("SHOW_ICON_ON_NOTIF_BAR", showIconOnNotificationBar)
					.putBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", showIconOnOtherApps)
					.putBoolean("KEY_SHOW_WORD_OF_THE_DAY", showWordOfTheDay)
					.putLong("KEY_LAST_WORD_OF_THE_DAY_TIME", System.currentTimeMillis()).commit();
			prefs.edit().putLong("KEY_NOTIFICATION_REMOVED_UNTIL", System.currentTimeMillis() + 900000L)
					.putLong("KEY_WOD_REMOVED_UNTIL", System.currentTimeMillis() + 3600000L).commit();
			AppUtils.updateStatusBarNotification(this, false);
			showStartupDialogs();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Sends the action and key to every panel in every tab that has been created, bottom of each
	 * stack first. A tab that has never been shown has no HostActivity and misses the broadcast.
	 * An exception in one panel skips the rest of that tab's stack, but the other tabs still
	 * receive it.
	 */
	public final void broadcastToTabs(String action, String key) {
		try {
			for (int j = 0; j < tabStates.size(); j++) {
				Stack s = ((HostActivity) tabStates.valueAt(j)).stack;
				try {
					for (int i = 0; i < s.size(); i++) {
						((BasePanel) s.get(i)).onBroadcast(action, key);
					}
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Calls must alternate. A call with hideAdDuringDialog true saves the current visibility and
	 * hides the banner, and the next call with it false restores what was saved. Two hide calls in
	 * a row would save INVISIBLE, and the restore would leave the banner hidden. The method does
	 * nothing until loadBannerAd has created adManager.
	 */
	public final void updateAdVisibility() {
		try {
			if (adManager != null) {
				View adLayout = adManager.bannerContainer;

				if (hideAdDuringDialog) {
					savedAdVisibility = adLayout.getVisibility();

					adLayout.setVisibility(View.INVISIBLE);
				} else {
					adLayout.setVisibility(savedAdVisibility);
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Writes the bitmap as bg.png in the application's database directory, creating the directory
	 * if needed. The quality value of 100 has no effect on PNG output because PNG is lossless. The
	 * stored background type is set to 1 so that the next onCreate reloads this file. The
	 * background is also replaced at once, but the backgroundType field is left unchanged.
	 */
	public final void saveBackgroundImage(Bitmap b) {
		try {
			File f = getDatabasePath("bg.png");
			File parent = f.getParentFile();
			if (!parent.exists())
				parent.mkdirs();

			FileOutputStream fOut = new FileOutputStream(f);
			Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
			int quality = 100;

			b.compress(format, quality, fOut);
			fOut.close();

			prefs.edit().putInt("KEY_BACKGROUND_TYPE", 1).commit();
			try {
				mainViewFlipper.setBackground(new BitmapDrawable(
						getResources(), b));
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Every id that is not found under the given view is skipped, so one id array can serve
	 * several settings layouts.
	 */
	public final void applySettingsItemBackground(View view, int[] settingsItemIds) {
		try {
			int background = ThemeUtils.isLightTheme(this, themeId)
					? DrawableIds.bg_settings_item_light
					: DrawableIds.bg_settings_item_dark;

			for (int i = 0; i < settingsItemIds.length; i++) {
				View v = view.findViewById(settingsItemIds[i]);
				if (v != null) {
					v.setBackgroundResource(background);
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * The same as applySettingsItemBackground, but with the small-padding drawables.
	 */
	public final void applySmallSettingsItemBackground(View view, int[] settingsItemIds) {
		try {
			int background = ThemeUtils.isLightTheme(this, themeId)
					? DrawableIds.bg_settings_item_light_small_padding
					: DrawableIds.bg_settings_item_dark_small_padding;

			for (int i = 0; i < settingsItemIds.length; i++) {
				View v = view.findViewById(settingsItemIds[i]);
				if (v != null) {
					v.setBackgroundResource(background);
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Sets the main, secondary, correct and wrong text colours for a theme index. The correct and
	 * wrong colours are the same in every theme. Themes 0 and 18 share the dark1 colours, and
	 * theme 14 uses its own main colour with the dark1 secondary colour.
	 */
	public final void applyThemeTextColors(int themeId) {
		switch (themeId) {
			case 0:
			case 18:
				ColorUtils.getColor(this, ColorIds.dark1_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.dark1_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.dark1_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 14:
				ColorUtils.getColor(this, ColorIds.dark1_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.dp1_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.dark1_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 15:
			case 19:
				ColorUtils.getColor(this, ColorIds.light1_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.light1_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.light1_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 16:
			case 20:
				ColorUtils.getColor(this, ColorIds.dark2_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.dark2_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.dark2_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 17:
			case 21:
				ColorUtils.getColor(this, ColorIds.light2_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.light2_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.light2_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 22:
				ColorUtils.getColor(this, ColorIds.dark3_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.dark3_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.dark3_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 23:
				ColorUtils.getColor(this, ColorIds.light3_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.light3_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.light3_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 24:
				ColorUtils.getColor(this, ColorIds.light4_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.light4_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.light4_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 25:
				ColorUtils.getColor(this, ColorIds.light5_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.light5_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.light5_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 26:
				ColorUtils.getColor(this, ColorIds.light6_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.light6_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.light6_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 27:
				ColorUtils.getColor(this, ColorIds.light7_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.light7_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.light7_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 28:
				ColorUtils.getColor(this, ColorIds.light8_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.light8_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.light8_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			case 29:
				ColorUtils.getColor(this, ColorIds.light9_linkTextColor);
				mainTextColor = ColorUtils.getColor(this, ColorIds.light9_mainTextColor);
				secondaryTextColor = ColorUtils.getColor(this, ColorIds.light9_secondaryTextColor);
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
				break;
			default:
				// -16777216 is 0xFF000000, which is opaque black. It is used for both main and
				// secondary text in themes that have no branch here.
				mainTextColor = -16777216;
				secondaryTextColor = -16777216;
				correctTextColor = ColorUtils.getColor(this, ColorIds.correnctTextColor);
				wrongTextColor = ColorUtils.getColor(this, ColorIds.wrongTextColor);
		}
	}

	/**
	 * Keeps the field and the stored preference in step. The commit fires
	 * onSharedPreferenceChanged.
	 */
	public final void setKeyboardIndex(int selectedKeyboardIndex) {
		try {
			this.selectedKeyboardIndex = selectedKeyboardIndex;
			prefs.edit().putInt("KEY_SELECTED_KEYBOARD_INDEX", selectedKeyboardIndex).commit();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Keeps the field and KEY_SHOW_BUILTIN_KEYBOARD in step. The field is changed before the
	 * commit.
	 */
	public final void setBuiltinKeyboardEnabled(boolean b) {
		try {
			builtinKeyboardEnabled = b;
			prefs.edit().putBoolean("KEY_SHOW_BUILTIN_KEYBOARD", b).commit();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Marks that the user has added a word. showAddedWords is then read again with a default of
	 * true, whereas onCreate uses the previous value of wordAdded as the default.
	 */
	public final void markWordAdded() {
		try {
			wordAdded = true;
			prefs.edit().putBoolean("KEY_IS_WORD_ADDED", true).commit();
			showAddedWords = prefs.getBoolean("KEY_SHOW_ADDED_WORDS_IN_SUGGESTION", true);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	public final void shareText(String data) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, data);
			startActivity(Intent.createChooser(intent, this.getString(StringRes.share)));
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Builds the about dialog from the about layout, colours the panel and both text views for a
	 * light or dark theme, and wires the positive button to dismiss the dialog.
	 */
	public final void showAboutDialog() {
		try {
			View view = AppUtils.inflateLayout(this, LayoutIds.about);
			Dialog dialog = AppUtils.createDialog(this, view);

			boolean light = ThemeUtils.isLightTheme(this, themeId);
			View layout_main = view.findViewById(ViewIds.layout_main);
			layout_main.setBackground(DrawableFactory.getTintedDrawable(this,
					DrawableIds.bg_rounded_corners_light,
					light
							? ColorIds.alert_background_light
							: ColorIds.alert_background_dark));

			int textColor = ColorUtils.getColor(this, light
					? ColorIds.edit_text_color_light_bg
					: ColorIds.edit_text_color_dark_bg);

			TextView tvMessage = (TextView) view.findViewById(ViewIds.tv_message);
			tvMessage.setTextColor(textColor);

			TextView tvMessageBottom = (TextView) view.findViewById(ViewIds.tv_message_bottom);
			tvMessageBottom.setTextColor(textColor);

			Button btnOk = (Button) view.findViewById(ViewIds.button_positive);
			btnOk.setOnClickListener(new DismissDialogListener(dialog, 2));
			dialog.show();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Overridden so that back presses and any other finish call go through the panel stacks. The
	 * real exit is exitActivity, which calls super.finish. The checks run in this order: first,
	 * the one-time ad notice, shown when the user is not ad-free and this is not the first start,
	 * which uses up this back press; then closing an open start drawer; then letting the top panel
	 * handle the press; then popping a panel; and finally, going to the home tab or exiting from
	 * it.
	 */
	@Override
	public final void finish() {
		try {
			// back presses are ignored until the app is ready
			if (appReady) {
				SharedPreferences preferences = prefs;
				if (preferences != null && !preferences.getBoolean("KEY_AD_CONFESSION_SHOWN", false)
						&& appStartCount > 1 && !AppUtils.isSettingEnabled(prefs)) {
					prefs.edit().putBoolean("KEY_AD_CONFESSION_SHOWN", true).commit();
					try {
						AppUtils.showDialog(this, getString(StringRes.ad_confession), getString(StringRes.ok),
								new DialogActionListener(this, 1));
					} catch (Exception e) {
						AppUtils.getStackTrace(e);
					}
				} else {
					// 8388611 is Gravity.START, so only the drawer on the start edge is checked.
					View drawer = drawerLayout.findDrawerWithGravity(8388611);
					if (drawer != null && drawerLayout.isDrawerOpen(drawer)) {
						drawerLayout.closeDrawers();
					} else {
						HostActivity host = (HostActivity) tabStates.get(currentTabIndex);
						if (host != null) {
							Stack stack = host.stack;
							boolean handled = false;
							try {
								if (stack.size() > 0) {
									handled = ((BasePanel) stack.peek()).handleBackPressed();
									if (!handled) {
										host.popPanel();
										// After a pop, a non-empty stack means an earlier panel is
										// now showing. Popping the last panel leaves handled
										// false, which leads to the home tab or to an exit.
										handled = stack.size() != 0;
									}
								}
							} catch (Exception e) {
								AppUtils.getStackTrace(e);
							}
							if (!handled) {
								if (currentTabIndex == 0) {
									exitActivity();
								} else {
									showTab(0);
									navigationView.getMenu().findItem(ViewIds.nav_home).setChecked(true);
								}
							}
						} else {
							// A tab without a host, such as when currentTabIndex is still -1,
							// exits straight away.
							exitActivity();
						}
					}
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Does nothing once adManager exists, so repeated consent callbacks create only one
	 * controller. The background is 0xFFE0E0E0 (light grey) on light themes and 0xFF444444 (dark
	 * grey) on dark ones. When bannerAdAtBottom is set and listAdSlot is not null, a separate
	 * container is inflated, in its compact variant when useAltLayout is set, and is not attached
	 * here. Otherwise the container in the main layout is used.
	 */
	public final void loadBannerAd() {
		try {
			if (adManager == null) {
				boolean compact = this.useAltLayout;
				int backgroundColor = ThemeUtils.isLightTheme(this, themeId)
						? -2039584
						: -12303292;
				LinearLayout adLayout = (LinearLayout) (bannerAdAtBottom && listAdSlot != null
						? getLayoutInflater().inflate(compact ? LayoutIds.ad_container_list_c : LayoutIds.ad_container_list, null)
						.findViewById(ViewIds.ad_parent_Layout)
						: findViewById(ViewIds.ad_parent_Layout))
						.findViewById(ViewIds.layout_ad);
				adLayout.setBackgroundColor(backgroundColor);
				adManager = new AdController(this, adLayout,
						new CipherProviderFactory(8),
						prefs, appStartCount);
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Resolves database files through the application, so this activity and the application use
	 * the same path for a given name, including bg.png.
	 */
	@Override
	public final File getDatabasePath(String name) {
		return getApplication().getDatabasePath(name);
	}

	/**
	 * Offers email, FAQ and close. The first two use DialogActionListener modes 8 and 9.
	 */
	public final void showFeedbackDialog() {
		try {
			AppUtils.showThreeButtonDialog(
					this,
					this.getString(StringRes.email_message),
					this.getString(StringRes.email),
					new DialogActionListener(this, 8),
					this.getString(StringRes.faq),
					new DialogActionListener(this, 9),
					this.getString(StringRes.close),
					new DismissListener(6));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void openFaq() {
		try {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("URL", "file:///android_asset/faq/"
					+ languageCode + ".htm");

			startActivity(intent);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * setOcrButton must have been called first. With a null ocrButton the call throws, and the
	 * error is only logged.
	 */
	public final void updateOcrButton(boolean backButtonVisible) {
		try {
			if (ocrEnabled && AppUtils.isOcrAvailable(this) && backButtonVisible) {
				ocrButton.setVisibility(View.VISIBLE);
			} else {
				ocrButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Shows the home tab, checks the matching drawer item and sets navigatedHome.
	 */
	public final void showHomeTab() {
		try {
			navigatedHome = true;
			this.showTab(0);
			navigationView.getMenu().findItem(ViewIds.nav_home).setChecked(true);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Builds the notification settings dialog. Each check box is ticked only if the notification
	 * permission is held and its preference is true. The radio group for the icon over other apps
	 * is shown only when Constants.showIconOnOtherAppsDefault is set. The OK button hands every
	 * control to InfoDialogClickListener. One second after the dialog appears, ActivityRunnable
	 * mode 2 runs on rootView.
	 */
	public final void showSettingsDialog() {
		try {
			View view = AppUtils.inflateLayout(this, LayoutIds.layout_info_message);
			boolean light = ThemeUtils.isLightTheme(this, themeId);
			View layout_main = view.findViewById(ViewIds.layout_main);
			layout_main.setBackgroundColor(
					ColorUtils.getColor(this, (light
							? ColorIds.alert_background_light
							: ColorIds.alert_background_dark)));

			int textColor = ColorUtils.getColor(this, (light
					? ColorIds.edit_text_color_light_bg
					: ColorIds.edit_text_color_dark_bg));
			AlertDialog dialog = AppUtils.createDialog(this, view);
			Button btnOk = (Button) view.findViewById(ViewIds.button_positive);
			CheckBox showIconOnNotification = (CheckBox) view.findViewById(
					ViewIds.check_box_show_icon_on_notification_bar);
			TextView showIconOnOtherApps = (TextView) view.findViewById(
					ViewIds.text_view_show_icon_on_other_apps);
			CheckBox notifyWordOfTheDay = (CheckBox) view.findViewById(
					ViewIds.check_box_notify_word_of_the_day);

			RadioGroup r = (RadioGroup) view.findViewById(ViewIds.radio_group);
			RadioButton yesButton = (RadioButton) view.findViewById(ViewIds.rb_yes);
			RadioButton noButton = (RadioButton) view.findViewById(ViewIds.rb_no);

			showIconOnNotification.setTextColor(textColor);
			showIconOnOtherApps.setTextColor(textColor);
			notifyWordOfTheDay.setTextColor(textColor);

			TextView message1 = (TextView) view.findViewById(ViewIds.tv_message_1);
			// -65536 is 0xFFFF0000, which is opaque red. It marks the first message line whatever
			// the theme.
			message1.setTextColor(-65536);

			TextView message2 = (TextView) view.findViewById(ViewIds.tv_message_2);
			message2.setTextColor(textColor);

			TextView message3 = (TextView) view.findViewById(ViewIds.tv_message_3);
			message3.setTextColor(textColor);

			yesButton.setTextColor(textColor);
			noButton.setTextColor(textColor);
			r.setOnCheckedChangeListener(new OverlayPermissionListener(this, noButton));

			int color = this.getTintColor();

			AppUtils.setButtonTint(showIconOnNotification, color);
			AppUtils.setButtonTint(notifyWordOfTheDay, color);

			AppUtils.setButtonTint(yesButton, color);
			AppUtils.setButtonTint(noButton, color);

			if (Constants.showIconOnOtherAppsDefault) {
				showIconOnOtherApps.setVisibility(View.VISIBLE);
				r.setVisibility(View.VISIBLE);
			} else {
				showIconOnOtherApps.setVisibility(View.GONE);
				r.setVisibility(View.GONE);
			}

			boolean hasPermission = AppUtils.hasNotificationPermission(this);
			showIconOnNotification.setVisibility(View.VISIBLE);
			showIconOnNotification.setChecked(
					hasPermission
							&& prefs.getBoolean("SHOW_ICON_ON_NOTIF_BAR", true));

			showIconOnNotification
					.setOnCheckedChangeListener(new CheckChangeListener(this, showIconOnNotification, 0));

			notifyWordOfTheDay.setChecked(hasPermission && prefs.getBoolean("KEY_SHOW_WORD_OF_THE_DAY", true));
			notifyWordOfTheDay
					.setOnCheckedChangeListener(new CheckChangeListener(this, notifyWordOfTheDay, 1));
			btnOk.setOnClickListener(
					new InfoDialogClickListener(this, yesButton, noButton, r,
							showIconOnNotification, notifyWordOfTheDay, dialog));

			dialog.show();
			rootView.postDelayed(new ActivityRunnable(this, 2), 1000L);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Shown instead of a Drive backup or restore when no network is present. The yes button uses
	 * DialogActionListener mode 7.
	 */
	public final void showGoOnlineDialog() {
		AppUtils.showConfirmDialog(this, getString(StringRes.go_online_request), getString(StringRes.yes),
				new DialogActionListener(this, 7), getString(StringRes.no), new DismissListener(5));
	}

	/**
	 * Acts only when the last popup message id stored is 5 and the user wants the icon over other
	 * apps. It then opens this package's overlay permission settings page through the shared
	 * launcher. A failure to read the preference counts as not wanting the icon.
	 */
	public final void maybeShowOverlayPermission() {
		try {
			if (prefs.getInt("KEY_LAST_SHOWN_POPUP_MESSAGE_ID", 0) == 5) {
				boolean showIcon;
				try {
					showIcon = prefs.getBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", Constants.showIconOnOtherAppsDefault);
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
					showIcon = false;
				}
				if (showIcon && AppUtils.isOverlayPermissionMissing(this)) {
					Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
							Uri.parse("package:" + getPackageName()));

					launchForResult(intent, new BackupRestoreCallback(this, 0));
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * The settings button uses DialogActionListener mode 5. Cancel uses DismissListener mode 2.
	 */
	public final void showPermissionDeniedDialog(String message) {
		try {
			AppUtils.showConfirmDialog(this, message,
					this.getString(StringRes.settings),
					new DialogActionListener(this, 5),
					this.getString(StringRes.cancel),
					new DismissListener(2));
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Reads the new display size after a configuration change, so screenHeight follows rotation.
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			Point pt = new Point();
			getWindowManager().getDefaultDisplay().getSize(pt);
			screenHeight = pt.y;
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * The order of steps matters. The preference fields, theme colours and default typeface are
	 * set before super.onCreate, and views are inflated after it, so they use the replaced
	 * typeface. Views are looked up after setContentView. Consent and ads start only once the
	 * theme popup has been shown on an earlier launch.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		try {
			appReady = false;
			initialized = false;
			navigatedHome = false;
			wasStopped = false;
			packageName = this.getPackageName();
			packageName.contains(".hdictionary.");

			// languageCode is the text after the last dot of the package, e.g. "com.eltefen.hi"
			// gives "hi". It names the FAQ asset and is passed to text to speech.
			languageCode = packageName.substring(packageName.lastIndexOf(".") + 1);
			// The default used below for KEY_USE_DEFAULT_FONT_FOR_OTHER_LANGUAGE.
			useSystemFont = AppUtils.isLocaleSupported(languageCode);

			this.prefs = PrefsNames.getPrefs(this);
			prefs.registerOnSharedPreferenceChangeListener(this);
			ttsManager = new TtsManager(this, languageCode, prefs);
			maxSuggestionWords = prefs.getInt("KEY_MAX_NUM_WORDS_IN_SUGGESTION", 5);
			keepScreenOn = prefs.getBoolean("KEY_KEEP_SCREEN_ON", true);
			showIconOnOtherApps = prefs.getBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", Constants.showIconOnOtherAppsDefault);

			// Raised and committed each time onCreate runs. The rating and install-request dialogs
			// are timed against this value.
			appStartCount = prefs.getInt("KEY_APP_START_COUNTER", 0) + 1;
			prefs.edit().putInt("KEY_APP_START_COUNTER", appStartCount).commit();

			phoneticsEnabled = prefs.getBoolean("KEY_PHONETICS_SYMBOL_ON_OFF", false);
			antonymEnabled = prefs.getBoolean("KEY_ANTONYM_ON_OFF", true);
			exampleEnabled = prefs.getBoolean("KEY_EXAMPLE_ON_OFF", true);

			builtinKeyboardEnabled = prefs.getBoolean("KEY_SHOW_BUILTIN_KEYBOARD", true);
			selectedKeyboardIndex = prefs.getInt("KEY_SELECTED_KEYBOARD_INDEX", 2);
			prefs.getBoolean("KEY_DEF_ON_OFF", true);
			wordAdded = prefs.getBoolean("KEY_IS_WORD_ADDED", false);
			// Before any word has been added, showing added words defaults to off. After a word is
			// added, it defaults to on.
			showAddedWords = prefs.getBoolean("KEY_SHOW_ADDED_WORDS_IN_SUGGESTION", wordAdded);

			linksEnabled = prefs.getBoolean("KEY_ENABLE_LINKS", true);
			underlineEnabled = prefs.getBoolean("KEY_SHOW_UNDERLINE", false);

			useAltLayout = AppUtils.isCompactDesign(this, prefs);
			// The stored value is negated: a stored false gives true, a stored true gives false,
			// and a missing key gives false.
			if (prefs.contains("KEY_BANNER_AD_AT_BOTTOM")) {
				bannerAdAtBottom = !prefs.getBoolean("KEY_BANNER_AD_AT_BOTTOM", false);
			} else {
				bannerAdAtBottom = false;
			}

			useDefaultFontForOtherLanguage = prefs.getBoolean("KEY_USE_DEFAULT_FONT_FOR_OTHER_LANGUAGE", useSystemFont);
			backgroundType = prefs.getInt("KEY_BACKGROUND_TYPE", 0);
			themeId = ThemeUtils.getThemeIndex(this, prefs);
			applyThemeTextColors(themeId);
			applyThemeColors();

			ocrEnabled = prefs.getBoolean("KEY_ENABLE_OCR", true);
			condensedLightTypeface = Typeface.createFromAsset(getAssets(), "RobotoCondensed-Light.ttf");
			regularTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
			lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
			centuryGothicTypeface = Typeface.createFromAsset(getAssets(), "century_gothic.ttf");

			int appFont = prefs.getInt("KEY_APP_FONT", 1);

			// App font values: 0 is Century Gothic, 1 is the system default, 2 is condensed light,
			// 3 is light and 4 is regular. Any other value also gets the system default.
			appTypeface = appFont == 0 ? centuryGothicTypeface
					: (appFont == 3 ? lightTypeface
					: (appFont == 4 ? regularTypeface
					: (appFont == 2 ? condensedLightTypeface
					: Typeface.DEFAULT)));

			// Only a non-default choice replaces the process-wide default typeface, so value 1
			// leaves it untouched.
			if (appFont != 1) {
				TypefaceUtils.setDefault(appTypeface);
			}

			super.onCreate(savedInstanceState);

			rootView = getLayoutInflater().inflate(LayoutIds.activity_main, null);

			// Registered here, before the activity starts, which activity result registration
			// requires.
			activityLauncher = AppUtils.registerLauncher(this, new FileCallback(this));

			try {
				getOnBackPressedDispatcher().addCallback(this, new ActivityListener(this));
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}

			try {
				Toolbar toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
				setSupportActionBar(toolbar);
				drawerLayout = (DrawerLayout) rootView.findViewById(ViewIds.drawer_layout);

				DrawerToggle toggle = new DrawerToggle(
						this,
						this,
						drawerLayout,
						toolbar,
						StringRes.navigation_drawer_open,
						StringRes.navigation_drawer_close
				);
				drawerLayout.addDrawerListener(toggle);
				toggle.syncState();

				navigationView = (NavigationView) rootView.findViewById(ViewIds.nav_view);
				navigationView.setNavigationItemSelectedListener(this);

				try {
					ThemeUtils.applyWindowTheme(this, toolbar,
							getSupportActionBar(), navigationView, getWindow(), themeId, titleIconTextColor);
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}

				// make a long toolbar title scroll as a marquee
				try {
					// The private mTitleTextView field of Toolbar is read by reflection. If the
					// field is absent, the exception is logged and the title keeps its normal
					// ending. A marquee scrolls only while the view is selected, which is why
					// setSelected(true) comes last.
					Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
					f.setAccessible(true);
					TextView tv = (TextView) f.get(toolbar);
					tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					tv.setFocusable(true);
					tv.setFocusableInTouchMode(true);
					tv.requestFocus();
					tv.setSingleLine(true);
					tv.setSelected(true);
					tv.setMarqueeRepeatLimit(2);
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}

				// The autostart item stays visible only when a component is known for this device.
				if (AppUtils.getAutoStartComponent() == null) {
					navigationView.getMenu().findItem(ViewIds.nav_autostart_settings).setVisible(false);
				}
				// The two Drive items are shown only to packages that Constants.isEligible
				// accepts.
				if (!Constants.isEligible(packageName)) {
					navigationView.getMenu().findItem(ViewIds.nav_backup_in_google_drive).setVisible(false);
					navigationView.getMenu().findItem(ViewIds.nav_restore_from_google_drive).setVisible(false);
				}
				if (AppUtils.isSettingEnabled(getPrefs())) {
					navigationView.getMenu().findItem(ViewIds.nav_remove_ads).setVisible(false);
				}
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}

			try {
				setTheme(ThemeUtils.getThemeResId(themeId));
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}

			setContentView(rootView);

			try {
				DisplayMetrics dm = getResources().getDisplayMetrics();
				int dialogWidth = dm.widthPixels;
				// Gives the first value of screenHeight, which is used for contentHeight below and
				// is updated later by onConfigurationChanged.
				screenHeight = dm.heightPixels;
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}

			keyHeightPx = getResources().getDimensionPixelSize(
					DimensionResources.key_height) * 4;

			maxHistoryEntries = prefs.getInt("KEY_MAX_NUMBER_OF_HISTORY_ENTRY", 10000);

			// A converter is chosen only when the bundled font is in use for the other language.
			// With the default-font setting on, scriptConverter stays null.
			if (otherLanguageTypeface == null) {
				if (useDefaultFontForOtherLanguage)
					otherLanguageTypeface = Typeface.DEFAULT;
				else {
					// Packages with these suffixes use the bundled typeface.ttf asset. All other
					// packages use the system default.
					if (packageName.endsWith(".ar") || packageName.endsWith(".ps")
							|| packageName.endsWith(".fa") || packageName.endsWith(".he")
							|| packageName.endsWith(".bn") || packageName.endsWith(".gu")
							|| packageName.endsWith(".ta") || packageName.endsWith(".te")
							|| packageName.endsWith(".kn") || packageName.endsWith(".ur")
							|| packageName.endsWith(".ka") || packageName.endsWith(".th")
							|| packageName.endsWith(".ne") || packageName.endsWith(".pa")
							|| packageName.endsWith(".km") || packageName.endsWith(".lo")
							|| packageName.endsWith(".my") || packageName.endsWith(".ml")
							|| packageName.endsWith(".hy") || packageName.endsWith(".mr")
							|| packageName.endsWith(".hi")) {
						otherLanguageTypeface = Typeface.createFromAsset(getAssets(), "typeface.ttf");
					} else {
						otherLanguageTypeface = Typeface.DEFAULT;
					}

					// Chooses a converter by suffix. IndicScriptConverter takes a numeric script
					// selector. Suffixes not listed here leave scriptConverter null.
					if (packageName.endsWith(".ar")) {
						scriptConverter = new TextTransformer();
					} else if (packageName.endsWith(".ps")) {
						scriptConverter = new TextTransformer();
					} else if (packageName.endsWith(".he")) {
						scriptConverter = new HebrewTransliterator();
					} else if (packageName.endsWith(".bn")) {
						scriptConverter = new BengaliTransliterator();
					} else if (packageName.endsWith(".hi")) {
						scriptConverter = new IndicScriptConverter(2);
					} else if (packageName.endsWith(".mr")) {
						scriptConverter = new IndicScriptConverter(3);
					} else if (packageName.endsWith(".ur")) {
						scriptConverter = new ArabicTransliterator();
					} else if (packageName.endsWith(".gu")) {
						scriptConverter = new IndicScriptConverter(1);
					} else if (packageName.endsWith(".ta")) {
						scriptConverter = new IndicScriptConverter(5);
					} else if (packageName.endsWith(".fa")) {
						scriptConverter = new ArabicTransliterator();
					}
				}
			}

			// Right-to-left languages align text to the end edge. All others align to the start
			// edge.
			if (AppUtils.isRtlLanguage(packageName)) {
				gravity = Gravity.END | Gravity.CENTER_VERTICAL;
			} else {
				gravity = Gravity.START | Gravity.CENTER_VERTICAL;
			}

			for (int i = 0; i < Constants.specialLayoutSuffixes.length; ++i) {
				if (packageName.endsWith(Constants.specialLayoutSuffixes[i])) {
					useSpecialLayout = true;
					break;
				}
			}

			if (Build.VERSION.SDK_INT <= 50) {
				for (int i = 0; i < Constants.legacyLayoutSuffixes.length; ++i) {
					if (packageName.endsWith(Constants.legacyLayoutSuffixes[i])) {
						legacyLayout = true;
						break;
					}
				}
			}

			applyFontSizeForLanguage();
			applyEnglishFontSize();

			mainViewFlipper = (ViewAnimator) findViewById(ViewIds.main_view_flipper);
			progressMessageView = (TextView) findViewById(ViewIds.progress_message_view);
			inflater = LayoutInflater.from(this);
			tabHeaderContainer = findViewById(ViewIds.tab_header_container);
			tabContent = (ViewAnimator) findViewById(ViewIds.tab_content);
			try {
				// In onCreate the header has not been laid out yet, so its height reads as 0. For
				// example, with screenHeight 2000, a key_height of 40 px (160 px for four keys)
				// and a small ad height of 90 px, contentHeight = 2000 - (0 + 160 + 90) = 1750.
				contentHeight = screenHeight - (int) (tabHeaderContainer.getHeight() * 1.75f + keyHeightPx
						+ getResources().getDimension(AdDimensions.gnt_height_sm));
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}

			try {
				// Type 0 uses the theme's background resource. Type 1 decodes bg.png if it exists,
				// and a missing file leaves the layout's own background.
				if (backgroundType == 0) {
					mainViewFlipper.setBackgroundResource(ThemeUtils.backgroundRes(themeId));
				} else if (backgroundType == 1) {
					File f = getDatabasePath("bg.png");
					if (f != null && f.exists()) {
						Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());
						try {
							mainViewFlipper.setBackground(new BitmapDrawable(getResources(), b));
						} catch (Exception e) {
							AppUtils.getStackTrace(e);
						}
					}
				}
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}

			if (keepScreenOn) {
				setKeepScreenOn(keepScreenOn);
			}

			// On a first launch the flag is still false, so consent and ads wait until the theme
			// popup has been shown.
			if (prefs.getBoolean("KEY_THEME_POPUP_SHOWN", false)) {
				initConsentAndAds();
			}
			// ActivityRunnable mode 3 is posted to the root view and runs on the UI thread after
			// onCreate returns.
			rootView.post(new ActivityRunnable(this, 3));

			try {
				SharedPreferences preferences = prefs;
				// The billing client is built with a PurchaseHandler as its purchase listener and
				// with pending purchases enabled, and a second PurchaseHandler is then passed to
				// it through e.
				BillingClientBuilder builder = BillingClient.c(this);
				builder.listener = new PurchaseHandler(this, preferences);
				IndicScriptConverter pendingPurchases = PrefsNames.newPendingPurchasesParams();
				pendingPurchases.enable();
				builder.pendingPurchasesParams = pendingPurchases.build();
				billingClient = builder.build();
				billingClient.e(new PurchaseHandler(this, preferences));
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}

			AppUtils.runStartupTasks(this, prefs);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Always returns true, so the menu is shown even when a step throws. The FAQ item is removed
	 * when the language has no FAQ asset. The privacy item is kept only when consent information
	 * says privacy options are REQUIRED, so it is also removed while consentManager is still null.
	 * The remove-ads item is removed for ad-free users.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		try {
			super.onCreateOptionsMenu(menu);
			this.getMenuInflater().inflate(MenuIds.menu_main, menu);

			String[] faqFileList = getAssets().list("faq");
			if (!Arrays.asList(faqFileList).contains(languageCode + ".htm")) {
				menu.removeItem(ViewIds.mi_faq);
			}

			boolean privacyOptionsRequired = false;
			try {
				ConsentManager consentManager = this.consentManager;
				privacyOptionsRequired = consentManager != null
						&& consentManager.consentInformation.getPrivacyOptionsRequirementStatus()
						== ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}
			if (!privacyOptionsRequired) {
				menu.removeItem(ViewIds.mi_ad_privacy_settings);
			}

			menu.findItem(ViewIds.mi_home).setIcon(
					DrawableFactory.getMenuIcon(this, DrawableIds.ic_menu_home, titleIconTextColor, titleIconBgColor));

			menu.findItem(ViewIds.mi_favorites).setIcon(
					DrawableFactory.getMenuIcon(this, DrawableIds.ic_menu_favorite, titleIconTextColor, titleIconBgColor));

			menu.findItem(ViewIds.mi_history).setIcon(
					DrawableFactory.getMenuIcon(this, DrawableIds.ic_menu_history, titleIconTextColor, titleIconBgColor));

			menu.findItem(ViewIds.mi_mcq).setIcon(
					DrawableFactory.getMenuIcon(this, DrawableIds.ic_menu_mcq, titleIconTextColor, titleIconBgColor));

			if (AppUtils.isSettingEnabled(prefs)) {
				menu.removeItem(ViewIds.mi_remove_ads);
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}

		return true;
	}

	/**
	 * Releases the database, the listener and text to speech before the platform tears down the
	 * activity. exitActivity may already have done this, and the null checks inside
	 * releaseResources let a second call skip work that is already done.
	 */
	@Override
	public final void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	/**
	 * A new intent arriving while the activity already exists goes through the same handling as a
	 * share or notification tap.
	 */
	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * Each tab item also checks the matching drawer item, so the toolbar and the drawer agree on
	 * the current tab. The add-or-edit tab has no toolbar item. Items not handled here return
	 * false, so the platform can deliver them elsewhere.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		try {
			int id = item.getItemId();
			if (id == ViewIds.mi_home) {
				showTab(0);
				navigationView.getMenu().findItem(ViewIds.nav_home).setChecked(true);
				return true;
			} else if (id == ViewIds.mi_favorites) {
				showTab(1);
				navigationView.getMenu().findItem(ViewIds.nav_favorite).setChecked(true);
				return true;
			} else if (id == ViewIds.mi_history) {
				showTab(2);
				navigationView.getMenu().findItem(ViewIds.nav_history).setChecked(true);
				return true;
			} else if (id == ViewIds.mi_mcq) {
				showTab(3);
				navigationView.getMenu().findItem(ViewIds.nav_mcq).setChecked(true);
				return true;
			} else if (id == ViewIds.mi_settings) {
				showTab(4);
				navigationView.getMenu().findItem(ViewIds.nav_settings).setChecked(true);
				return true;
			} else if (id == ViewIds.mi_ad_privacy_settings) {
				try {
					if (consentManager != null) {
						UserMessagingPlatform.showPrivacyOptionsForm(this, new PrivacyFormCallback(this));
					}
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}

				return true;
			} else if (id == ViewIds.mi_remove_ads) {
				startRemoveAdsPurchase();
				return true;
			} else if (id == ViewIds.mi_rate) {
				requestRating();
				return true;
			} else if (id == ViewIds.mi_share) {
				shareApp();
				return true;
			} else if (id == ViewIds.mi_faq) {
				openFaq();
				return true;
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
		return false;
	}

	/**
	 * The drawer is closed after every item, and the method returns true even after an exception,
	 * so the selected item is drawn as checked.
	 */
	@Override
	public final boolean onNavigationItemSelected(MenuItem menuItem) {
		DictionaryActivity activity2 = this;
		try {
			int itemId = menuItem.getItemId();
			if (itemId == ViewIds.nav_home) {
				activity2.showTab(0);
			} else if (itemId == ViewIds.nav_favorite) {
				activity2.showTab(1);
			} else if (itemId == ViewIds.nav_history) {
				activity2.showTab(2);
			} else if (itemId == ViewIds.nav_mcq) {
				activity2.showTab(3);
			} else if (itemId == ViewIds.nav_settings) {
				activity2.showTab(4);
			} else if (itemId == ViewIds.nav_add_or_edit_words) {
				activity2.showTab(5);
			} else if (itemId == ViewIds.nav_tts_settings) {
				try {
					Intent intent = new Intent();
					intent.setAction("com.android.settings.TTS_SETTINGS");
					// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which starts the text-to-speech
					// settings screen in its own task.
					intent.setFlags(268435456);
					activity2.startActivity(intent);
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			} else if (itemId == ViewIds.nav_theme) {
				activity2.openThemes(false);
			} else if (itemId == ViewIds.nav_remove_ads) {
				activity2.startRemoveAdsPurchase();
			} else if (itemId == ViewIds.nav_backup_in_file_system) {
				activity2.createBackupFile();
			} else if (itemId == ViewIds.nav_backup_in_google_drive) {
				// The mode is set before authorization starts, because onDriveAuthorized reads it
				// only once the grant comes back.
				if (AppUtils.isNetworkAvailable(activity2)) {
					activity2.driveBackupMode = true;
					activity2.requestDriveAuthorization();
				} else {
					activity2.showGoOnlineDialog();
				}
			} else if (itemId == ViewIds.nav_restore_from_file_system) {
				// Opens the document picker for text files. The result goes to
				// RestoreResultHandler through the shared launcher.
				try {
					Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
					intent2.addCategory("android.intent.category.OPENABLE");
					intent2.setType("text/plain");
					activity2.launchForResult(intent2, new RestoreResultHandler(activity2));
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			} else if (itemId == ViewIds.nav_restore_from_google_drive) {
				if (AppUtils.isNetworkAvailable(activity2)) {
					activity2.driveBackupMode = false;
					activity2.requestDriveAuthorization();
				} else {
					activity2.showGoOnlineDialog();
				}
			} else if (itemId == ViewIds.nav_autostart_settings) {
				ComponentName defAppIntent;
				try {
					defAppIntent = AppUtils.getAutoStartComponent();
					if (defAppIntent != null) {
						Intent intent3 = new Intent();
						intent3.setComponent(defAppIntent);
						activity2.startActivity(intent3);
					}
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			} else if (itemId == ViewIds.nav_details_settings) {
				try {
					Intent intent4 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent4.setData(Uri.parse("package:" + activity2.getPackageName()));
					activity2.startActivity(intent4);
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			} else if (itemId == ViewIds.nav_email_me) {
				activity2.showFeedbackDialog();
			} else if (itemId == ViewIds.nav_copyright) {
				AppUtils.showOkDialog(activity2, String.format(Locale.ENGLISH, activity2.getString(StringRes.copyright_text), "EXAMPLE-STUDIO", "EXAMPLE-STUDIO"));
			} else if (itemId == ViewIds.nav_about) {
				activity2.showAboutDialog();
			} else if (itemId == ViewIds.nav_disclaimer) {
				AppUtils.showOkDialog(activity2, activity2.getString(StringRes.disclaimer_text));
			}
			activity2.drawerLayout.closeDrawers();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Starts the floating view service when the activity goes to the background, if the user wants
	 * the icon, the overlay permission is granted and the service is not running yet. onResume
	 * stops it again.
	 */
	@Override
	public final void onPause() {
		try {
			super.onPause();
			if (showIconOnOtherApps && !AppUtils.isOverlayPermissionMissing(this)
					&& !AppUtils.isFloatingServiceRunning(this)) {
				startService(new Intent(this, FloatingViewAndClipboardService.class));
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Code 10002 runs checkPermissionsAndRestore again, and the cap of two requests per permission
	 * ends that loop. Codes 10003 and 10004 run requestCameraPermission again, which either asks
	 * once more, opens the target or shows the denied dialog. Other codes are ignored.
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 10002:
				try {
					checkPermissionsAndRestore();
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
				return;
			case 10003:
			case 10004:
				try {
					requestCameraPermission(requestCode);
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
				return;
			default:
		}
	}

	/**
	 * The counterpart of onPause: the floating service is stopped while the activity is visible
	 * again.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		try {
			if (showIconOnOtherApps && !AppUtils.isOverlayPermissionMissing(this)
					&& AppUtils.isFloatingServiceRunning(this)) {
				stopService(new Intent(this, FloatingViewAndClipboardService.class));
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Every change goes to DictionaryEventTask mode 1 on the UI thread, with the changed key, so
	 * handlers can touch views. The listener is registered in onCreate and removed in
	 * releaseResources.
	 */
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		runOnUiThread(new DictionaryEventTask(this, key, 1));
	}

	/**
	 * Reopens the database only after a previous onStop, and only if nothing has reopened it in
	 * the meantime.
	 */
	@Override
	public final void onStart() {
		super.onStart();
		if (wasStopped) {
			wasStopped = false;
			try {
				if (backgroundTask == null) {
					backgroundTask = new DictionaryDb(this, 17);
				}
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}
		}
	}

	/**
	 * Closes the database whenever the activity leaves the screen and sets the field to null, so
	 * the next getDictionaryDb or onStart opens it again.
	 */
	@Override
	public final void onStop() {
		super.onStop();
		try {
			wasStopped = true;
			DictionaryDb db = backgroundTask;
			if (db != null) {
				db.close();
				backgroundTask = null;
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Exports the database and writes the bytes to the chosen document with a FileTask, reporting
	 * through BackupRestoreCallback mode 1. A null URI or a null export shows the invalid-file
	 * message and returns to child 1 instead of starting the task.
	 */
	public final void exportBackupToUri(Uri uri) {
		try {
			byte[] data = getDictionaryDb().exportBackup();
			if (uri != null && data != null) {
				mainViewFlipper.setDisplayedChild(0);
				ContentResolver contentResolver = getContentResolver();
				try {
					new FileTask(contentResolver, uri, data, new BackupRestoreCallback(this, 1)).execute();
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			} else {
				mainViewFlipper.setDisplayedChild(1);
				AppUtils.showOkDialog(this, getString(StringRes.not_a_valid_file));
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Yes, no and already rated use DialogActionListener mode 2, DismissListener mode 0 and
	 * DialogActionListener mode 3.
	 */
	public final void requestRating() {
		AppUtils.showThreeButtonDialog(this, getString(StringRes.rating_request),
				getString(StringRes.yes), new DialogActionListener(this, 2),
				getString(StringRes.no), new DismissListener(0),
				getString(StringRes.already_rated), new DialogActionListener(this, 3));
	}

	/**
	 * Opens the create-document picker with a suggested title built like the Drive backup name,
	 * but ending in ".txt". The result comes back through FileCallback on the shared launcher.
	 */
	public final void createBackupFile() {
		try {
			Locale locale = Locale.ENGLISH;
			String fileName = "dictionary_backup_" + getString(StringRes.language_name).replace(" ", "_") + "."
					+ new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss", locale).format(new Date()) + ".txt";
			Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
			intent.putExtra("android.intent.extra.TITLE", fileName);
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("text/plain");
			launchForResult(intent, new FileCallback(this));
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Handles share intents and notification taps. The copy-scanner path reads the copied word
	 * from the clipboard. The word-of-the-day path cancels notification 132 and searches the
	 * shared text. In both cases the app switches to the home tab, makes sure the database is open
	 * and broadcasts BROADCAST_SEARCH_KEY to every panel. Actions other than SEND go to
	 * DictionaryEventTask mode 0 through rootView. A SEND intent without extras throws, and the
	 * error is only logged.
	 */
	public final void handleIntent(Intent intent) {
		try {
			BaseBundle bundle = intent.getExtras();
			String action = intent.getAction();
			if ("android.intent.action.SEND".equals(action)) {
				if (bundle.getBoolean("KEY_IS_DEAULT_NOTIFICATION", false)) {
					if (prefs.getBoolean("ENABLE_COPY_SCANNER", true)) {
						ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
						String text = null;
						int attempts = 20;
						// the clipboard may not be readable at once, so retry for up to two seconds
						while (attempts > 0 && text == null) {
							attempts--;
							try {
								Thread.sleep(100L);
								text = AppUtils.getCopiedWord(clipboard, this, prefs, true);
							} catch (Exception e) {
							}
						}
						if (currentTabIndex != 0) {
							showTab(0);
						}
						if (backgroundTask == null) {
							backgroundTask = new DictionaryDb(this, 17);
						}
						// text is null when the clipboard gave nothing after all 20 attempts, and
						// the panels receive that null key.
						broadcastToTabs("BROADCAST_SEARCH_KEY", text);
					}
				} else {
					if (bundle.containsKey("KEY_WORD_OF_THE_DAY_NOTIFICATION_ID")
							&& bundle.getInt("KEY_WORD_OF_THE_DAY_NOTIFICATION_ID") == 132) {
						((NotificationManager) getSystemService("notification")).cancel(132);
					}
					if (bundle.containsKey("android.intent.extra.TEXT")) {
						String text = AppUtils.extractSearchText(bundle.getString("android.intent.extra.TEXT"), false);
						if (currentTabIndex != 0) {
							showTab(0);
						}
						if (backgroundTask == null) {
							backgroundTask = new DictionaryDb(this, 17);
						}
						broadcastToTabs("BROADCAST_SEARCH_KEY", text);
					}
				}
			} else {
				rootView.post(new DictionaryEventTask(this, action, 0));
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Runs the camera permission flow for OCR (10003) or for pendingIntent (10004). If the user
	 * denies twice, the calls go like this: the first call stores "1" and asks; the second call,
	 * made from onRequestPermissionsResult, stores "2" and asks again, through the rationale
	 * dialog if the platform wants one; the third call skips the request and shows the denied
	 * dialog. Once the permission is granted, the next call opens the OCR screen or launches
	 * pendingIntent.
	 */
	public final void requestCameraPermission(int requestCode) {
		try {
			ArrayList permissions = new ArrayList();
			String permission = "android.permission.CAMERA";
			String countStr = (String) this.permissionRequestCounts.get(permission);
			int requestCount = 0;
			if (countStr != null) {
				try {
					requestCount = Integer.parseInt(countStr);
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}
			}

			if (requestCount < 2) {
				boolean granted = false;
				try {
					granted = MeasurementBase.checkSelfPermission(this, permission) == 0;
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}

				if (!granted) {
					this.permissionRequestCounts.put(permission, Integer.toString(requestCount + 1));
					permissions.add(permission);
				}
			}

			if (!permissions.isEmpty()) {
				ArrayList rationales = this.getPermissionRationales(permissions);
				if (rationales.isEmpty()) {
					MeasurementBase.requestPermissions(this,
							(String[]) permissions.toArray(new String[permissions.size()]), requestCode);
				} else {
					StringBuilder message = new StringBuilder();

					for (int index = 0; index < rationales.size(); ++index) {
						message.append((String) rationales.get(index));
						// Two line separators leave a blank line between each rationale and the
						// privacy note that follows.
						message.append(System.getProperty("line.separator"));
						message.append(System.getProperty("line.separator"));
					}

					AppUtils.showConfirmDialog(this,
							message.append(this.getString(StringRes.we_never_collect_your_data)).toString(),
							this.getString(StringRes.ok),
							new ArrayItemClickListener(this, permissions, requestCode),
							this.getString(StringRes.cancel),
							new PermissionDenyListener(this, requestCode));
				}
			} else if (requestCode == 10003) {
				boolean cameraGranted = false;
				try {
					cameraGranted = MeasurementBase.checkSelfPermission(this, permission) == 0;
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}

				if (!cameraGranted) {
					this.showPermissionDeniedDialog(this.getString(StringRes.camera_permission_is_not_given));
				} else {
					Intent ocrIntent = new Intent(this, OCRDepActivity.class);
					ocrIntent.setAction(Intent.ACTION_SEND);
					this.startActivity(ocrIntent);
				}
			} else if (requestCode == 10004) {
				boolean cameraGranted = false;

				try {
					cameraGranted = MeasurementBase.checkSelfPermission(this, permission) == 0;
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}

				if (!cameraGranted) {
					this.showPermissionDeniedDialog(this.getString(StringRes.camera_permission_is_not_given));
				} else {
					this.activityLauncher.launch(pendingIntent);
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * sharing_message is a format string that receives the package name.
	 */
	public final void shareApp() {
		try {
			String message = String.format(getString(StringRes.sharing_message), packageName);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, message);
			startActivity(Intent.createChooser(intent, "Share"));
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * First asks for notification permission, using code 10002 so that the result leads back here.
	 * Once nothing is left to ask, it moves files to external storage and starts a
	 * DatabaseBackupTask chosen by the stored database version. Version 401 gets false. Version 17
	 * and above gets true. Any lower version first deletes its own pbd file and then gets false.
	 * For example, version 12 deletes pbd12.db.
	 */
	public final void checkPermissionsAndRestore() {
		try {
			ArrayList permissions = this.getPermissionsToRequest();
			if (!permissions.isEmpty()) {
				ArrayList rationales = this.getPermissionRationales(permissions);
				if (rationales.isEmpty()) {
					MeasurementBase.requestPermissions(this, (String[]) permissions.toArray(new String[permissions.size()]), 10002);
				} else {
					StringBuilder message = new StringBuilder();

					for (int i = 0; i < rationales.size(); ++i) {
						message.append((String) rationales.get(i));
						message.append(System.getProperty("line.separator"));
						message.append(System.getProperty("line.separator"));
					}

					if (Build.VERSION.SDK_INT < 33) {
						message.append(this.getString(StringRes.we_never_collect_your_data));
					}

					// OK hands the permission list to WordListClickListener mode 0. Cancel goes to
					// DialogActionListener mode 0.
					AppUtils.showConfirmDialog(this, message.toString(), this.getString(StringRes.ok), new WordListClickListener(this, permissions, 0), this.getString(StringRes.cancel), new DialogActionListener(this, 0));
				}

				return;
			}

			try {
				((DictionaryApp) this.getApplication()).moveFilesToExternal();
				int versionCode = BackupFiles.getDatabaseVersion(this);
				if (versionCode == 401) {
					(new DatabaseBackupTask(this, versionCode, false)).execute();
					return;
				}

				if (versionCode >= 17) {
					(new DatabaseBackupTask(this, versionCode, true)).execute();
					return;
				}

				try {
					// The file to delete is named from the version code, for example "pbd" + 12 +
					// ".db".
					File file = this.getDatabasePath("pbd" + versionCode + ".db");
					file.delete();
				} catch (Exception e) {
					AppUtils.getStackTrace(e);
				}

				(new DatabaseBackupTask(this, versionCode, false)).execute();
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * automatic is passed on as IS_AUTOMATIC. When the app is not ready, a request from the user
	 * shows a busy toast, while an automatic request is dropped without a message.
	 */
	public final void openThemes(final boolean automatic) {
		try {
			if (appReady) {
				final Intent intent = new Intent(this, ThemesActivity.class);
				intent.putExtra("IS_AUTOMATIC", automatic);
				startActivity(intent);
			} else {
				if (!automatic) {
					AppUtils.showCustomToast(this, getString(StringRes.the_app_is_busy), Toast.LENGTH_LONG);
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Must be called before updateOcrButton, which changes this view's visibility.
	 */
	public void setOcrButton(View ocrButton) {
		this.ocrButton = ocrButton;
	}

	/**
	 * Gives every TextView under the view the main text colour, tints every CompoundButton and
	 * SeekBar with the theme tint, and does nothing at all when the tint is -1. CompoundButton is
	 * a TextView, so check boxes get both the text colour and the tint.
	 */
	public void setTextViewCompoundButtonsAndSeekBarTextAndTintColor(View view) {
		try {
			int color = this.getTintColor();
			if (color != -1) {
				ArrayList children = AppUtils.getAllChildViews(view);

				for (int i = 0; i < children.size(); ++i) {
					View v = (View) children.get(i);
					if (v != null) {
						if (v instanceof TextView) {
							((TextView) v).setTextColor(mainTextColor);
						}

						if (v instanceof CompoundButton) {
							AppUtils.setButtonTint((CompoundButton) v, color);
						} else if (v instanceof SeekBar) {
							ColorStateList tint = ColorStateList.valueOf(color);
							((SeekBar) v).setProgressTintList(tint);
							((SeekBar) v).setThumbTintList(tint);
						}
					}
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Stops with a blocking dialog when the stored minimum version is above the installed version
	 * code. The first call only stores the current time. Later calls, when online, start a
	 * VersionCheckTask if more than 2592000000 ms (30 × 86,400,000) have passed since the stored
	 * time.
	 */
	public final void checkAppVersion(boolean networkAvailable) {
		try {
			int versionCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
			int minVersion = prefs.getInt("KEY_MIN_CODE_VERSION", 1);

			if (minVersion > versionCode) {
				AppUtils.showDialog(this,
						this.getString(StringRes.please_use_latest_version),
						this.getString(StringRes.ok),
						new DialogActionListener(this, 10));
				return;
			}

			// The stored time is written only when it is missing, so on a first launch the first
			// remote check waits a full 30 days.
			long currentCheckingTime = System.currentTimeMillis();
			if (!prefs.contains("KEY_VERSION_CHECKING_LAST_TIME")) {
				prefs.edit().putLong("KEY_VERSION_CHECKING_LAST_TIME", currentCheckingTime).commit();
			} else if (networkAvailable) {
				long lastTime = prefs.getLong("KEY_VERSION_CHECKING_LAST_TIME", 0);
				// check at most once every 30 days
				if (currentCheckingTime - lastTime > 2592000000L) {
					new VersionCheckTask(this, currentCheckingTime, versionCode).execute();
				}
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Releases the database, the preferences listener, text to speech, the history, every tab host
	 * and the banner ad view. It also clears the keep-screen-on flag. It is synchronized, and
	 * because the database and prefs fields are set to null after release and tabStates is
	 * cleared, a second call skips those parts. After this call prefs is null.
	 */
	public final void releaseResources() {
		synchronized (this) {
			try {
				if (backgroundTask != null) {
					backgroundTask.close();
					backgroundTask = null;
				}

				if (prefs != null) {
					prefs.unregisterOnSharedPreferenceChangeListener(this);
					prefs = null;
				}

				ttsManager.shutdownTts();

				historyList.clear();
				for (int i = 0; i < tabStates.size(); i++) {
					((HostActivity) tabStates.valueAt(i)).release();
				}
				tabStates.clear();

				if (keepScreenOn) {
					setKeepScreenOn(false);
				}

				AdController adManager = this.adManager;
				if (adManager != null) {
					ov bannerAd = adManager.bannerAdView;
					if (bannerAd != null) {
						bannerAd.a_3().destroy();
					}
				}
			} catch (Exception e) {
				AppUtils.getStackTrace(e);
			}
		}
	}

	/**
	 * LAST_COPY_TIME is committed before the clip is set, so the stored time is on disk before the
	 * clipboard changes.
	 */
	public final void copyToClipboard(String content) {
		prefs.edit().putLong("LAST_COPY_TIME", System.currentTimeMillis()).commit();
		ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("", content);
		cm.setPrimaryClip(clip);
	}

	/**
	 * Asks for the drive.file scope, which covers only files the app creates or opens. Success
	 * goes to ResultHandler, the same type that handles authLauncher results. Failure goes to
	 * ErrorListener mode 26.
	 */
	public final void requestDriveAuthorization() {
		try {
			List scopes = Collections.singletonList(new Scope(1, "https://www.googleapis.com/auth/drive.file"));
			Checks.checkArgument("requestedScopes cannot be null or empty", scopes != null && !scopes.isEmpty());
			AuthorizationRequest request = new AuthorizationRequest(scopes, null, false, false, null, null, null, false,
					null, false, 0);
			new IdentityAuthorizer(this, new AuthorizationOptions()).authorize(request)
					.addOnSuccessListener(new ResultHandler(this)).addOnFailureListener(new ErrorListener(26));
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * The only call to super.finish in this class. Back navigation uses the overridden finish, so
	 * every real exit releases resources first.
	 */
	public final void exitActivity() {
		try {
			this.releaseResources();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}

		super.finish();
	}

	/**
	 * Opens the database if it is closed and returns the field. The result is null if opening
	 * throws, so callers must allow for null.
	 */
	public final DictionaryDb getDictionaryDb() {
		try {
			if (backgroundTask == null) {
				backgroundTask = new DictionaryDb(this, 17);
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
		return backgroundTask;
	}

	/**
	 * Returns the converted text when a converter was chosen in onCreate. Otherwise it returns the
	 * input unchanged.
	 */
	public final String transliterate(String text) {
		Transliterator converter = scriptConverter;
		if (converter != null) {
			return converter.transliterate(text);
		}
		return text;
	}
}
