/*
 * Static helpers behind the settings panel. Most setup methods follow one pattern: find widgets
 * under a root view, show or hide a row from a flag in the app key, attach a listener, then set
 * the switch from a static mode in SysData and write the matching label. Other helpers start
 * intents, recolor the panel, persist the modes through PositionStore and attach click listeners.
 * Clearing the cache spans several classes: ClearClickListener shows progressDialog,
 * ClearCacheThread calls clearCache away from the click handler, and clearCache sends message 0 to
 * messageHandler, whose DismissDialogHandler closes that same dialog.
 */
package com.bririzo.helper.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.ads.AdFlags;
import com.bririzo.helper.service.PositionStore;
import com.bririzo.helper.ui.SwitchButton;
import com.bririzo.helper.util.FileUtil;
import com.bririzo.helper.util.ResourceUtil;
import com.bririzo.reader.activity.CircleViewMainActivity;
import com.bririzo.reader.activity.NineBoxMainActivity;
import com.bririzo.reader.activity.ReaderActivity;
import com.bririzo.reader.activity.SettingFragment;

public final class AppMenuHelper {
	/**
	 * Receives the finish signal from clearCache, which runs on a worker thread; a Handler built
	 * with no looper argument is bound to the looper of the thread that loads this class.
	 */
	@SuppressLint("HandlerLeak")
	private static Handler	messageHandler	= new DismissDialogHandler();
	/**
	 * Package-private so ClearClickListener can store the dialog it shows and DismissDialogHandler
	 * can dismiss it; only the most recently shown dialog is held.
	 */
	static ProgressDialog	progressDialog;

	public static void doNothing() {
		// do nothing
	}

	/**
	 * Builds a plain-text ACTION_SEND intent holding the app name plus a fixed promotional
	 * sentence, and wraps it in a chooser titled with the activity title so the user picks the
	 * target app.
	 */
	public static void shareApp(Activity activity) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(
				Intent.EXTRA_TEXT,
				activity.getString(R.string.app_name)
						+ ",这是一个帮您提高app,快去下载了试试吧。");
		activity.startActivity(Intent.createChooser(share, activity.getTitle()));
	}

	/**
	 * Wires the font-size seekbar: the listener goes on first, then the bar is moved to the stored
	 * size and the label is written directly with the size in parentheses.
	 */
	public static void setupFontSize(final Activity activity, View root) {
		Log.d("UiTool", "setFontSize");
		final TextView textView = (TextView) root
				.findViewById(R.id.setting_font_size_text);
		SeekBar seekbar = (SeekBar) root
				.findViewById(R.id.setting_font_size_seekbar);
		seekbar.setOnSeekBarChangeListener(new FontSizeListener(textView,
				activity));

		// Seekbar progress is the font size minus 15, so progress 0 is size 15; a stored size of
		// 22 puts the bar at 7.
		seekbar.setProgress(SysData.getFontSize() - 15);
		textView.setText(activity.getResources().getString(
				R.string.setting_font_size)
				+ "(" + SysData.getFontSize() + ")");
	}

	/**
	 * Sets up the night-mode switch; settingFragment is passed on to NightModeListener so toggling
	 * can recolor the settings page, and it may be null.
	 */
	public static void setupNightMode(final Activity activity, View root,
			SettingFragment settingFragment) {
		Log.d("UiTool", "setNightMode");
		final TextView textView = (TextView) root
				.findViewById(R.id.night_mode_text);
		SwitchButton nightButton = (SwitchButton) root
				.findViewById(R.id.night_mode_btn);
		nightButton.setOnCheckedChangeListener(new NightModeListener(textView,
				activity, settingFragment));
		// Any nonzero theme mode shows as night; the label below is written from the switch state
		// here instead of being left to the listener.
		nightButton.setChecked(SysData.getThemeMode() != 0);
		if (nightButton.isChecked()) {
			textView.setText(activity.getResources().getString(
					R.string.action_night_mode));
		} else {
			textView.setText(activity.getResources().getString(
					R.string.action_day_mode));
		}
	}

	/**
	 * Opens the shop address stored as the app key's remark with ACTION_VIEW; an empty remark
	 * falls back to a fixed default address, and the chosen URL is logged.
	 */
	public static void openShop(Activity activity, SysData sysData) {
		String url = sysData.readerPath.getAppKey().getRemark();
		if (url.equals("")) {
			url = "https://shop.example";
		}
		Log.d("UiTool", "open taobao url: " + url);
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(it);
	}

	/**
	 * Sets up the test-mode row: its visibility follows the app key's lock mode, and its switch
	 * reflects and edits the static read mode through ReadModeListener.
	 */
	public static void setupTestMode(final Activity activity,
			final SysData sysData, View root) {
		Log.d("UiTool", "setQuizMode");
		if (sysData == null) {
			Log.d("UiTool", "sysData is null");
		} else {
			Log.d("UiTool", "sysData is not null");
		}
		if (sysData.readerPath == null) {
			Log.d("UiTool", "sysData.readerPath is null");
		} else {
			Log.d("UiTool", "sysData.readerPath is not null");
		}

		RelativeLayout testView = (RelativeLayout) root
				.findViewById(R.id.test_mode_rl);
		View testLine = root.findViewById(R.id.test_mode_line);
		// Lock mode 1 is the only value that shows the row and its divider; any other value hides
		// both with GONE so they take no space.
		if (sysData.readerPath.getAppKey().getLockMode() == 1) {
			testView.setVisibility(View.VISIBLE);
			testLine.setVisibility(View.VISIBLE);
		} else {
			testView.setVisibility(View.GONE);
			testLine.setVisibility(View.GONE);
		}
		final TextView textView = (TextView) root
				.findViewById(R.id.test_mode_text);
		SwitchButton quizButton = (SwitchButton) root
				.findViewById(R.id.test_mode_btn);
		quizButton.setOnCheckedChangeListener(new ReadModeListener(textView,
				activity));
		quizButton.setChecked(SysData.getReadMode() != 0);
		if (quizButton.isChecked()) {
			textView.setText(activity.getResources().getString(
					R.string.action_test_mode));
		} else {
			textView.setText(activity.getResources().getString(
					R.string.action_read_mode));
		}
	}

	/**
	 * A null class is resolved from AppConstants.mainActivityType; type 3 and unknown types fall
	 * back to ReaderActivity.
	 */
	public static void openMainActivity(Activity activity, Class<?> activityClass) {
		if (activityClass == null) {
			switch (AppConstants.mainActivityType) {
			case 0:
				activityClass = ReaderActivity.class;
				break;
			case 1:
				activityClass = CircleViewMainActivity.class;
				break;
			case 2:
				activityClass = NineBoxMainActivity.class;
				break;
			case 3:
			default:
				activityClass = ReaderActivity.class;
				break;
			}
		}
		Intent intent = new Intent();
		intent.setClass(activity, activityClass);
		activity.startActivity(intent);
	}

	/**
	 * Paints the settings panel with SysData's current panel and text colors, read at call time,
	 * so it must be called again after a theme change for the panel to follow it.
	 */
	public static void applySettingsColors(View root) {
		// The setting_line view serves as the test for the settings layout; any other root is left
		// unchanged.
		if (root.findViewById(R.id.setting_line) == null) {
			// 不是设置界面
		} else {
			// 设置界面
			int panelColor = SysData.getPanelColor();
			// Both colors are read once; every row below gets the panel color as background, and
			// rows with a label get the text color, while the shop and clear rows only get a
			// background.
			int textColor = SysData.getTextColor();
			View mainLayout = root.findViewById(R.id.setting);
			mainLayout.setBackgroundColor(panelColor);
			// 画面切换上的线条
			View lineView = root.findViewById(R.id.setting_line);
			lineView.setBackgroundColor(panelColor);
			// 夜间模式
			View nightLayout = root.findViewById(R.id.night_mode_rl);
			nightLayout.setBackgroundColor(panelColor);
			TextView textView = (TextView) root.findViewById(R.id.night_mode_text);
			textView.setTextColor(textColor);
			// 测试模式
			View quizLayout = root.findViewById(R.id.test_mode_rl);
			quizLayout.setBackgroundColor(panelColor);
			textView = (TextView) root.findViewById(R.id.test_mode_text);
			textView.setTextColor(textColor);
			// 听念模式
			View soundLayout = root.findViewById(R.id.sound_mode_rl);
			soundLayout.setBackgroundColor(panelColor);
			textView = (TextView) root.findViewById(R.id.sound_mode_text);
			textView.setTextColor(textColor);
			// append模式
			View appendLayout = root.findViewById(R.id.append_mode_rl);
			appendLayout.setBackgroundColor(panelColor);
			textView = (TextView) root.findViewById(R.id.append_mode_text);
			textView.setTextColor(textColor);
			// 字号
			View fontLayout = root.findViewById(R.id.font_mode_rl);
			fontLayout.setBackgroundColor(panelColor);
			View seekbarLayout = root.findViewById(R.id.font_mode_rl2);
			seekbarLayout.setBackgroundColor(panelColor);
			textView = (TextView) root.findViewById(R.id.setting_font_size_text);
			textView.setTextColor(textColor);
			// 淘宝
			View taobaoLayout = root.findViewById(R.id.taobao_btn);
			taobaoLayout.setBackgroundColor(panelColor);
			// 应用商店
			View appStoreLayout = root.findViewById(R.id.appstore_btn);
			appStoreLayout.setBackgroundColor(panelColor);
			textView = (TextView) root.findViewById(R.id.appstore_btn_text);
			textView.setTextColor(textColor);
			// 意见反馈
			View feedbackLayout = root.findViewById(R.id.feedback_btn);
			feedbackLayout.setBackgroundColor(panelColor);
			textView = (TextView) root.findViewById(R.id.feedback_btn_text);
			textView.setTextColor(textColor);
			// 升级
			View updateLayout = root.findViewById(R.id.update_btn);
			updateLayout.setBackgroundColor(panelColor);
			textView = (TextView) root.findViewById(R.id.update_btn_text);
			textView.setTextColor(textColor);
			// 清除
			View clearLayout = root.findViewById(R.id.clear_btn);
			clearLayout.setBackgroundColor(panelColor);
			// 关于
			View aboutLayout = root.findViewById(R.id.about_btn);
			aboutLayout.setBackgroundColor(panelColor);
			textView = (TextView) root.findViewById(R.id.about_btn_text);
			textView.setTextColor(textColor);

		}
	}

	/**
	 * Persists the five static modes (read, theme, font size, sound, append) to the user database
	 * under the reader path's file prefix, calling openUserDb anew for each value.
	 */
	public static void saveSettings(SysData sysData) {
		PositionStore.saveReadMode(sysData.readerPath.openUserDb(),
				sysData.readerPath.getFilePrefix(), SysData.getReadMode());
		PositionStore.saveThemeMode(sysData.readerPath.openUserDb(),
				sysData.readerPath.getFilePrefix(), SysData.getThemeMode());
		PositionStore.saveFontSize(sysData.readerPath.openUserDb(),
				sysData.readerPath.getFilePrefix(), SysData.getFontSize());
		PositionStore.saveSoundMode(sysData.readerPath.openUserDb(),
				sysData.readerPath.getFilePrefix(), SysData.getSoundMode());
		PositionStore.saveAppendMode(sysData.readerPath.openUserDb(),
				sysData.readerPath.getFilePrefix(), SysData.getAppendMode());

	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static void bindClickHandler(Activity activity, View root) {
		if (root != null) {
			root.setOnClickListener(new FinishListener(activity));
		}
	}

	/**
	 * Runs on ClearCacheThread. Deletes the database and media zip files and the reader's root
	 * directory, then rebuilds the reader database from the data_android raw resource, and only
	 * after that signals the dialog to close.
	 */
	public static void clearCache(Activity activity, SysData sysData) {
		FileUtil.deleteFile(sysData.readerPath.getDbZipPath());
		FileUtil.deleteFile(sysData.readerPath.getMediaZipPath());
		FileUtil.deleteDirectory(sysData.readerPath.getRootDir());
		// 更新数据库
		DataSetup dataSetup = new DataSetup(activity, sysData);
		ResourceUtil.getResourceId(activity, "media", "raw");
		// The database script is found by resource name at run time rather than through a
		// generated R constant.
		int sqlId = ResourceUtil.getResourceId(activity, "data_android", "raw");
		AppInitializer.initReaderDatabase(sysData, dataSetup, sqlId);

		// Message code 0 is the only one DismissDialogHandler acts on; it dismisses
		// progressDialog.
		messageHandler.sendEmptyMessage(0);
	}

	/**
	 * Sets up the sound row: shown only when the app key's sound support is 1, with its switch
	 * checked for any nonzero sound mode; checked shows the auto label, unchecked the play label.
	 */
	public static void setupSoundMode(Activity activity, SysData sysData, View root) {
		Log.d("UiTool", "setSoundMode");
		RelativeLayout soundView = (RelativeLayout) root
				.findViewById(R.id.sound_mode_rl);
		View soundLine = root.findViewById(R.id.sound_mode_line);
		if (sysData.readerPath.getAppKey().getSoundSupport() == 1) {
			soundView.setVisibility(View.VISIBLE);
			soundLine.setVisibility(View.VISIBLE);
		} else {
			soundView.setVisibility(View.GONE);
			soundLine.setVisibility(View.GONE);
		}
		final TextView textView = (TextView) root
				.findViewById(R.id.sound_mode_text);
		SwitchButton soundButton = (SwitchButton) root
				.findViewById(R.id.sound_mode_btn);
		soundButton.setOnCheckedChangeListener(new SoundModeListener(textView,
				activity));
		Log.d("UiTool", "Default sound mode is:" + SysData.getSoundMode());
		soundButton.setChecked(SysData.getSoundMode() != 0);
		if (soundButton.isChecked()) {
			textView.setText(activity.getResources().getString(
					R.string.action_sound_auto_mode));
		} else {
			textView.setText(activity.getResources().getString(
					R.string.action_sound_play_mode));
		}
	}

	/**
	 * Hides the update button and the divider below it together so no stray line is left; both
	 * views must exist in root.
	 */
	public static void hideUpdateButton(View root) {
		// 隐藏升级按钮
		View updateBtn = root.findViewById(R.id.update_btn);
		updateBtn.setVisibility(View.GONE);
		// 隐藏升级按钮下面的间隔线
		View updateBtnLine = root.findViewById(R.id.update_btn_line);
		updateBtnLine.setVisibility(View.GONE);
	}

	/**
	 * Shows the app-store button only when ads are allowed today and offers are enabled; the
	 * ShowOffersListener is attached even when hidden, and a layout without the button is skipped.
	 */
	public static void setupAppStoreButton(Activity activity, View root) {
		View appStoreBtn = root.findViewById(R.id.appstore_btn);
		if (appStoreBtn != null) {
			if (SysData.isAdAllowedToday() && AdFlags.isOffersEnabled()) {
				appStoreBtn.setVisibility(View.VISIBLE);
			} else {
				appStoreBtn.setVisibility(View.GONE);
			}
			appStoreBtn.setOnClickListener(new ShowOffersListener(activity));
		}
	}

	/**
	 * Sets up the append row: shown only when the app key's append mode is 1; its switch is
	 * checked for any nonzero static append mode, with show and hide labels for the two states.
	 */
	public static void setupAppendMode(Activity activity, SysData sysData, View root) {
		Log.d("UiTool", "setAppendMode");
		RelativeLayout appendView = (RelativeLayout) root
				.findViewById(R.id.append_mode_rl);
		View appendLine = root.findViewById(R.id.append_mode_line);
		if (sysData.readerPath.getAppKey().getAppendMode() == 1) {
			appendView.setVisibility(View.VISIBLE);
			appendLine.setVisibility(View.VISIBLE);
		} else {
			appendView.setVisibility(View.GONE);
			appendLine.setVisibility(View.GONE);
		}
		final TextView textView = (TextView) root
				.findViewById(R.id.append_mode_text);
		SwitchButton appendButton = (SwitchButton) root
				.findViewById(R.id.append_mode_btn);
		appendButton.setOnCheckedChangeListener(new AppendModeListener(
				textView, activity));
		Log.d("UiTool", "Default append mode is:" + SysData.getAppendMode());
		appendButton.setChecked(SysData.getAppendMode() != 0);
		if (appendButton.isChecked()) {
			textView.setText(activity.getResources().getString(
					R.string.action_append_show_mode));
		} else {
			textView.setText(activity.getResources().getString(
					R.string.action_append_hide_mode));
		}

	}

	/**
	 * Each button binder from here to bindAboutButton attaches its listener only if the button
	 * exists in root, so layouts without that button are skipped silently.
	 */
	public static void bindFeedbackButton(Activity activity, View root) {
		View button = root.findViewById(R.id.feedback_btn);
		if (button != null) {
			button.setOnClickListener(new FeedbackClickListener(activity));
		}
	}

	/**
	 * The listener holds sysData so the shop address is read at click time, not at bind time.
	 */
	public static void bindTaobaoButton(Activity activity, SysData sysData, View root) {
		View button = root.findViewById(R.id.taobao_btn);
		if (button != null) {
			button.setOnClickListener(new TaobaoClickListener(activity, sysData));
		}
	}

	public static void bindWeixinButton(Activity activity, View root) {
		View button = root.findViewById(R.id.weixin_btn);
		if (button != null) {
			button.setOnClickListener(new WeixinClickListener(activity));
		}
	}

	public static void bindClearButton(Activity activity, SysData sysData, View root) {
		View button = root.findViewById(R.id.clear_btn);
		if (button != null) {
			button.setOnClickListener(new ClearClickListener(activity, sysData));
		}
	}

	public static void bindAboutButton(Activity activity, View root) {
		View button = root.findViewById(R.id.about_btn);
		if (button != null) {
			button.setOnClickListener(new AboutListener(activity));
		}
	}

	/**
	 * Puts a ClearCacheListener on the whole root, unlike bindClickHandler which uses
	 * FinishListener; a null root is skipped.
	 */
	public static void bindSettingsClick(Activity activity, SysData sysData, View root) {
		if (root != null) {
			root.setOnClickListener(new ClearCacheListener(activity, sysData));
		}
	}
}
