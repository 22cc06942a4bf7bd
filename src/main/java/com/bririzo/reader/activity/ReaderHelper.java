/*
 * Runs one reader screen whose layout is chosen by type. bindViews must come first because
 * initServices reads activity; then one init method sets services, pageIndex and pageCount; then
 * bindClickListeners, which needs sysData, and applyCustomSettings, which styles views and calls
 * loadContent. loadContent renders one entry for types 0, 1, 2 and 4, a list of appends for 3 and
 * 5, or a list of entries for 7. The listener classes and AutoNextHandler change the
 * package-private pageIndex and call loadContent to redraw.
 */
package com.bririzo.reader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.ads.AdFlags;
import com.bririzo.helper.ads.AdManager;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.text.HtmlTextFormatter;
import com.bririzo.helper.sound.SoundPlayer;
import com.bririzo.helper.config.AppendEntity;
import com.bririzo.helper.config.ContentEntity;
import com.bririzo.helper.config.FavoriteEntity;
import com.bririzo.helper.service.AppendService;
import com.bririzo.helper.service.ContentService;
import com.bririzo.helper.service.HelperService;
import com.bririzo.helper.service.PositionStore;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 阅读辅助类，提供初始化各项参数、绑定控件和事件等方法
 */
public final class ReaderHelper {

	/**
	 * Set by bindViews; initServices reads its Application, and the listeners use it for toasts,
	 * DataSetup and the shop.
	 */
	Activity activity;

	/**
	 * 布局容器
	 */
	private Fragment fragment;
	private View contentView;
	private RelativeLayout contentContainer;

	/**
	 * 关键对象
	 */
	private ImageView wallButton;
	private ImageView nextButton;
	private ImageView favoriteButton;
	private ImageView taobaoButton;
	private ImageView playButton;

	/**
	 * 公用字段
	 */
	SysData sysData;

	/**
	 * current content entity
	 */
	ContentEntity currentEntity;
	/**
	 * Zero-based; listeners and AutoNextHandler change it directly, and loadContent clamps it into
	 * 0..pageCount-1 only for types 0, 1, 2 and 4.
	 */
	int pageIndex;
	/**
	 * Its unit depends on the init method: entries for initSequentialReader, favorites for
	 * initFavoritePages, 11-item pages for initPages and the label inits, the intent's num for
	 * initFromIntent.
	 */
	int pageCount;
	/**
	 * 根据type来判断显示哪个视图 0 list 1 favorite detail 2 detail 3 append 4 filter 5 filter
	 * append 7 page
	 */
	int type = 0;

	ScrollView scrollView;
	private TextView pageNumberView;
	private TextView totalPageView;
	private TextView contentTextView;
	ImageView lockView;
	private ImageView prevButton;
	private ImageView jumpButton;
	View jumpView;
	EditText inputEditText;
	private Button jumpSubmitButton;

	private ListView contentList;

	/**
	 * service
	 */
	private ContentService contentService;
	HelperService helperService;
	private AppendService appendService;

	private FavoriteEntity favoriteEntity;

	/**
	 * Filled only for type 7; updatePageLabels shows no number while it is empty.
	 */
	List<ContentEntity> contentItems;

	/**
	 * append
	 */
	private AppendEntity appendEntity;
	/**
	 * Filled only for types 3 and 5, with the same empty rule in updatePageLabels.
	 */
	List<AppendEntity> appendEntities;

	/**
	 * 筛选
	 */
	private String labelFilter;
	private int levelFilter;

	/**
	 * 内容资源
	 */
	private Spanned emptySpanned;
	/**
	 * contentSpanned holds the full text with appends and extras; emptySpanned holds only the
	 * formatted question, shown while lock mode 1 is not unlocked.
	 */
	private Spanned contentSpanned;

	/**
	 * 自动下一题
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AutoNextHandler(this);
	long autoStartTime;
	/**
	 * 自动播放定时器
	 */
	ScheduledExecutorService autoScheduler;
	/**
	 * 自动播放图标、按钮
	 */
	ImageView autoPlayButton;
	/**
	 * Doubles as the auto-play state: R.drawable.auto means stopped and R.drawable.stop means
	 * running.
	 */
	int autoIconRes;
	/**
	 * 解锁图标
	 */
	int lockIconRes;

	/**
	 * Once true, countAndShowAd shows the banner again only when AdManager reports none shown.
	 */
	private boolean adShown;

	/**
	 * Casts activity's Application to SysData, so bindViews must run first; every init method
	 * calls it, and sysData stays null until then.
	 */
	private void initServices() {
		sysData = (SysData) activity.getApplication();
		contentService = new ContentService(
				sysData.readerPath.openDb(),
				sysData.readerPath.getRootDir());
		helperService = new HelperService();
		appendService = new AppendService(
				sysData.readerPath.openDb());
	}

	/**
	 * 更新页码视图
	 */
	private void updatePageLabels() {
		// Types 0 and 4 split number and total across two views; types 1, 2, 3, 5 and 7 write
		// "n/m" into pageNumberView and clear totalPageView. Example: type 1, pageIndex 2,
		// pageCount 10 gives "3/10". Any other type clears both.
		if (pageNumberView != null) {
			String pageNumText = "";
			String pageCountText = "";
			switch (type) {
			case 0:
			case 4:
				pageNumText = currentEntity == null ? "" : "" + (pageIndex + 1);
				pageCountText = currentEntity == null ? "" : "" + pageCount;
				break;
			case 7:
				pageNumText = contentItems == null || contentItems.size() == 0 ? ""
						: (pageIndex + 1) + "/" + pageCount;
				break;
			case 1:
			case 2:
				pageNumText = currentEntity == null ? "" : (pageIndex + 1)
						+ "/" + pageCount;
				break;
			case 3:
			case 5:
				pageNumText = appendEntities == null
						|| appendEntities.size() == 0 ? ""
						: (pageIndex + 1) + "/" + pageCount;
				break;
			default:
				break;
			}
			if (pageNumberView != null) {
				pageNumberView.setText(pageNumText);
			}
			if (totalPageView != null) {
				totalPageView.setText(pageCountText);
			}
		}
	}

	/**
	 * Shows only the question while lock mode is 1 and lockIconRes is not the open icon; otherwise
	 * the full content.
	 */
	final void updateContentText() {
		if (contentTextView != null) {
			if (sysData.readerPath.getAppKey().getLockMode() == 1
					&& lockIconRes != R.drawable.open) {
				contentTextView.setText(emptySpanned);
			} else {
				contentTextView.setText(contentSpanned);
			}
		}
	}

	/**
	 * True only when the app key supports sound, the current key is not empty and its sound file
	 * exists with nonzero length; the key is lowercased and trimmed as in playSound, so both
	 * resolve one path.
	 */
	private boolean hasSoundFile() {
		boolean flag = false;
		if (sysData.readerPath.getAppKey().getSoundSupport() == 0) {
			Log.d("ReaderHelper", "this does not support sound.");
		} else if (currentEntity == null || currentEntity.key.equals("")) {
			Log.d("ReaderHelper", "currentContentEntity is null");
		} else {
			String path = sysData.readerPath.getSoundFile(currentEntity.key
					.toLowerCase(Locale.CHINA).trim());
			File file = new File(path);
			if (file.exists() && file.length() != 0) {
				flag = true;
			} else {
				Log.d("ReaderHelper", "sound file does not exists, path: "
						+ path);
			}
		}
		return flag;
	}

	final void playSound() {
		if (hasSoundFile()) {
			// With no fragment the sound always plays; with a fragment, only while it is visible.
			if (fragment != null && !fragment.isVisible()) {
				Log.d("ReaderHelper", "fragment is not visible, don't need play.");
			} else {
				SoundPlayer.play(sysData.readerPath.getSoundFile(currentEntity.key
						.toLowerCase(Locale.CHINA).trim()));
			}
		}
	}

	/**
	 * (如果是输入框)使之可以获得焦点
	 */
	private void enableFocus() {
		if (inputEditText != null) {
			inputEditText.setFocusable(true);
			inputEditText.setFocusableInTouchMode(true);
		}
	}

	/**
	 * 将锁定图片设置为相应的锁定状态
	 */
	private void updateLockIcon() {
		if (lockView != null) {
			if (SysData.getReadMode() == 1) {
				lockIconRes = R.drawable.lock;
			} else {
				lockIconRes = R.drawable.open;
			}
			lockView.setImageResource(lockIconRes);
		}
	}

	public final void showAd() {
		AdManager.showBannerAd(activity, contentContainer);
	}

	/**
	 * 绑定UI控件
	 */
	public final void bindViews(
			int type,
			Fragment fragment,
			Activity activity,
			View contentView,
			RelativeLayout contentContainer,
			ScrollView scrollView,
			TextView pageNumberView,
			TextView totalPageView,
			TextView contentTextView,
			ImageView lockView,
			ImageView prevButton,
			ImageView jumpButton,
			View jumpView,
			EditText inputEditText,
			Button jumpSubmitButton,
			ImageView nextButton,
			ImageView favoriteButton,
			ImageView playButton,
			ImageView wallButton,
			ImageView taobaoButton,
			ListView contentList, ImageView autoPlayButton) {

		// Views may be passed as null where the code checks for it, which turns that feature off.
		this.type = type;
		this.fragment = fragment;
		this.activity = activity;

		this.contentView = contentView;
		this.contentContainer = contentContainer;

		this.scrollView = scrollView;
		this.pageNumberView = pageNumberView;
		this.totalPageView = totalPageView;
		this.contentTextView = contentTextView;
		this.lockView = lockView;
		this.prevButton = prevButton;
		this.jumpButton = jumpButton;
		this.jumpView = jumpView;
		this.inputEditText = inputEditText;
		this.jumpSubmitButton = jumpSubmitButton;

		this.nextButton = nextButton;
		this.favoriteButton = favoriteButton;
		this.playButton = playButton;
		this.wallButton = wallButton;
		this.taobaoButton = taobaoButton;

		// 使文本中的链接可点击
		if (this.contentTextView != null) {
			this.contentTextView.setMovementMethod(LinkMovementMethod
					.getInstance());
		}

		this.contentList = contentList;

		// The ad count and banner run only for layouts that pass a jump view.
		if (this.jumpView != null) {
			// 初始化广告
			countAndShowAd();
			this.jumpView.setVisibility(View.GONE);
		}

		this.autoPlayButton = autoPlayButton;
	}

	/**
	 * Called on every page turn, so both static counters rise even when the index is clamped and
	 * nothing loads. The banner shows the first time ads are allowed, or, whatever adShown says,
	 * whenever AdManager reports no banner shown.
	 */
	public final void countAndShowAd() {
		SysData.videoShowCount++;
		SysData.insertShowCount++;

		if ((!adShown && SysData.canShowAds())
				|| !AdManager.isBannerShown()) {
			adShown = true;
			AdManager.showBannerAd(activity, contentContainer);
		}
	}

	/**
	 * 根据设置设定视图
	 */
	public final void applyCustomSettings() {
		Log.d("ReaderHelper", "-----customerSetView---type is:" + type);

		// 设置内容
		if (fragment == null || fragment.isAdded()) {

			// 设置解锁
			if (lockView != null) {
				if (sysData.readerPath.getAppKey().getLockMode() == 1) {
					lockView.setVisibility(View.VISIBLE);
					updateLockIcon();
				} else {
					lockView.setVisibility(View.GONE);
				}
			}

			if (wallButton != null) {
				if (!SysData.isAdAllowedToday()
						|| !AdFlags.isOffersEnabled()) {
					wallButton.setVisibility(View.GONE);
				} else {
					wallButton.setVisibility(View.VISIBLE);
				}
			}

			// 设置字体、颜色等
			if (contentTextView != null) {
				contentTextView.setTextColor(SysData.getTextColor());
				contentTextView.setTextSize(SysData.getFontSize());
			}

			if (contentList != null) {
				contentList.setBackgroundColor(SysData.getPanelColor());
			}

			// 设置内容
			loadContent();

			// 设置背景颜色
			if (scrollView != null) {
				scrollView.setBackgroundColor(SysData.getPanelColor());
			}
			if (contentView != null) {
				contentView.setBackgroundColor(SysData.getPanelColor());
			}
		}
	}

	public final void loadContent() {
		// Types 0, 1, 2 and 4 render one entry into the text view; 3 and 5 fill the list with
		// appends; 7 fills it with entries; other types do nothing.
		switch (type) {
		case 0:
		case 1:
		case 2:
		case 4:
			// 滚动到顶部
			if (scrollView != null) {
				scrollView.scrollTo(0, 0);
			}
			updateLockIcon();
			// 防止向前滑过界
			if (pageIndex >= pageCount) {
				pageIndex = pageCount - 1;
			}
			// 防止向后滑过界
			if (pageIndex < 0) {
				pageIndex = 0;
			}
			// Without sysData the previous entity and append stay and are rendered again.
			if (sysData == null) {
				Log.d("ReaderHelper", "sysData is null");
			} else {
				switch (type) {
				case 0:
					// 获得内容
					currentEntity = contentService.getEntity(
							sysData.readerPath.openDb(), pageIndex);
					break;
				// pageIndex selects a favorite row in the user database, whose resId then loads
				// the entry; with no favorite at that index the entity is null.
				case 1:
					favoriteEntity = helperService.findByIndex(
							sysData.readerPath.openUserDb(),
							sysData.readerPath.getFilePrefix(), pageIndex);
					if (favoriteEntity != null) {
						currentEntity = contentService.getEntityById(
								sysData.readerPath.openDb(),
								favoriteEntity.resId);
					} else {
						currentEntity = null;
					}
					break;
				// Detail mode ignores pageIndex and loads the intent's id, defaulting to 1.
				case 2:
					int id = activity.getIntent().getIntExtra("id", 1);
					Log.d("ReaderHelper", "detail id is:" + id);
					// 获得内容
					currentEntity = contentService.getEntityById(
							sysData.readerPath.openDb(), id);
					break;
				// The entry at pageIndex among those matching the label and level read in
				// initFromIntent.
				case 4:
					// 获得内容
					currentEntity = contentService.getEntityByFilter(
							sysData.readerPath.openDb(), pageIndex,
							labelFilter, levelFilter);
				default:
					break;
				}

				// 设置append
				if (sysData.readerPath.getAppKey().getAppendMode() == 0
						|| appendService == null || currentEntity == null) {
					Log.d("ReaderHelper", "do not have append data.");
					appendEntity = null;
				} else {
					Log.d("ReaderHelper", "set append entity.");
					appendEntity = appendService.findAppend(sysData,
							currentEntity.key);
				}
			}

			// Type 1 shows help text for adding favorites; copying it into emptySpanned keeps it
			// visible while locked.
			if (currentEntity == null) {
				switch (type) {
				case 0:
				case 2:
				case 4:
					contentSpanned = new SpannedString("");
					break;
				case 1:
					contentSpanned = new SpannedString(
							activity.getString(R.string.add_favorite_help));
					break;
				default:
					break;
				}

				emptySpanned = contentSpanned;
			} else {
				// 设置 append
				String append = "";
				// Append text is added only when the static SysData append mode is 1, a separate
				// test from the app key mode above.
				if (SysData.getAppendMode() == 1) {
					append = appendService.getAppendText(appendEntity);
				}
				// 未解锁时显示的内容
				emptySpanned = HtmlTextFormatter.toSpanned(
						ContentService.formatQuestion(currentEntity),
						sysData.readerPath.getPicDir(), activity);
				// Full text is the entry's HTML at the app key's append position, then the append
				// text, then, when extra mode is not 0, appends built from extraA with code 2 and
				// extraB with code 3.
				contentSpanned = HtmlTextFormatter.toSpanned(contentService
						.getHtmlText(currentEntity, sysData.readerPath.getAppKey()
								.getAppendPosition())
						+ append
						+ (sysData.readerPath.getAppKey().getExtraMode() == 0 ? ""
								: (appendService.buildAppend(
										sysData,
										2,
										currentEntity.extraA))
										+ (appendService.buildAppend(sysData,
												3,
												currentEntity.extraB))),
						sysData.readerPath.getPicDir(), activity);
			}

			// Labels and text refresh after both spans are set, so the text view gets the spans
			// just built.
			updatePageLabels();

			updateContentText();

			// The play button appears only when a sound file exists, and sound mode 1 plays it on
			// every load.
			if (hasSoundFile()) {
				playButton.setVisibility(View.VISIBLE);
			} else {
				playButton.setVisibility(View.GONE);
			}

			if (SysData.getSoundMode() == 1) {
				playSound();
			}

			break;
		case 3:
		case 5:
			if (contentList != null) {
				// Type 3 lists appends of code 2 and type 5 of code 3; unlike the entry branch,
				// pageIndex is not clamped here.
				int appendType = (type == 3 ? 2 : (type == 5 ? 3 : 2));
				appendEntities = appendService.listAppends(sysData, pageIndex,
						appendType);
				AppendAdapter appendAdapter = new AppendAdapter(activity,
						appendEntities);
				contentList.setAdapter(appendAdapter);
				contentList.scrollTo(0, 0);
				updatePageLabels();
			}
			break;
		case 7:
			// 设置内容
			if (contentList != null) {
				// Here pageIndex picks a list from getEntityList rather than a single entry.
				contentItems = contentService.getEntityList(
						sysData.readerPath.openDb(), pageIndex);
				ContentAdapter cAdapter = new ContentAdapter(activity,
						contentItems);
				contentList.setAdapter(cAdapter);
				contentList.scrollTo(0, 0);
				updatePageLabels();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化顺序阅读
	 */
	public final void initSequentialReader() {
		// pageCount is the total entry count, and loadContent type 0 fetches one entry per index.
		initServices();
		pageIndex = PositionStore.loadIndex(sysData.readerPath.openUserDb(), 
				sysData.readerPath.getFilePrefix());
		pageCount = contentService.countTotal(sysData.readerPath.openDb(), 
				sysData.readerPath.getFilePrefix(), sysData.readerPath.openUserDb());
		enableFocus();
	}

	public final void initLabel1Pages() {
		initServices();
		pageIndex = PositionStore.loadLabel1Index(sysData.readerPath.openUserDb(), 
				sysData.readerPath.getFilePrefix());
		int count = contentService.countLabel1GroupTotal(
				sysData.readerPath.openDb(), sysData.readerPath.getFilePrefix(),
				sysData.readerPath.openUserDb());
		// Rounds up to pages of 11: a count of 23 becomes 34 and 33 / 11 gives 3 pages; 22 gives 2
		// and 0 gives 0.
		count += 11;
		pageCount = (count - 1) / 11;
	}

	public final void initLabel2Pages() {
		initServices();
		pageIndex = PositionStore.loadLabel2Index(sysData.readerPath.openUserDb(), sysData.readerPath.getFilePrefix());
		int count = contentService.countLabel2GroupTotal(
				sysData.readerPath.openDb(), sysData.readerPath.getFilePrefix(),
				sysData.readerPath.openUserDb());
		count += 11;
		pageCount = (count - 1) / 11;
	}

	/**
	 * 初始化题目分页
	 */
	public final void initPages() {
		initServices();
		pageIndex = PositionStore.loadPageIndex(sysData.readerPath.openUserDb(), 
				sysData.readerPath.getFilePrefix());
		int count = contentService.countTotal(sysData.readerPath.openDb(), 
				sysData.readerPath.getFilePrefix(), sysData.readerPath.openUserDb());
		// Same rounding over the full entry count.
		count += 11;
		pageCount = (count - 1) / 11;
	}

	/**
	 * 设置UI控件事件
	 */
	public final void bindClickListeners() {
		// 设置解锁点击
		if (sysData.readerPath.getAppKey().getLockMode() != 0
				&& lockView != null) {
			// The icon is synced before the toggle is bound; reaching this needs sysData, so an
			// init method must have run.
			updateLockIcon();
			lockView.setOnClickListener(new LockToggleClickListener(this));
		}

		if (prevButton != null) {
			prevButton.setOnClickListener(new PrevClickListener(this));
		}

		if (jumpButton != null) {
			jumpButton.setOnClickListener(new ToggleVisibilityClickListener(this));
		}

		if (jumpSubmitButton != null) {
			jumpSubmitButton.setOnClickListener(new JumpToPageClickListener(this));
		}

		if (nextButton != null) {
			nextButton.setOnClickListener(new ReaderCommandClickListener(this));
		}

		if (favoriteButton != null) {
			favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		}

		// Without sound support the play button gets no listener.
		if (playButton != null && sysData.readerPath.getAppKey().getSoundSupport() == 1) {
			playButton.setOnClickListener(new PlayClickListener(this));
		}

		if (wallButton != null) {
			// Uses the same daily and offers test that applyCustomSettings uses for visibility.
			AdManager.setupWallView(
					SysData.isAdAllowedToday()
							&& AdFlags.isOffersEnabled(), wallButton, activity);
		}

		if (taobaoButton != null) {
			// An empty remark in the app key hides the shop button.
			if (sysData.readerPath.getAppKey().getRemark().equals("")) {
				taobaoButton.setVisibility(View.GONE);
			} else {
				taobaoButton.setVisibility(View.VISIBLE);
				taobaoButton
						.setOnClickListener(new TaobaoClickListener(this));
			}
		}

		if (contentList != null) {
			contentList.setOnItemClickListener(new ContentItemClickListener(
					this, activity));
		}

		if (autoPlayButton != null) {
			// Resets auto play to the stopped state on each bind without changing the button
			// image.
			autoIconRes = R.drawable.auto;
			// 绑定按钮
			autoPlayButton.setOnClickListener(new AutoPlayClickListener(this));
		}
	}

	/**
	 * Each save method writes the current pageIndex with the file prefix through its own
	 * PositionStore call; none touch pageCount.
	 */
	public final void savePosition() {
		PositionStore.savePosition(sysData.readerPath.openUserDb(), sysData.readerPath.getFilePrefix(),
				pageIndex);
	}

	public final void savePageIndex() {
		PositionStore.savePageIndex(sysData.readerPath.openUserDb(), sysData.readerPath.getFilePrefix(),
				pageIndex);
	}

	public final void saveLabel1Index() {
		PositionStore.saveLabel1Index(sysData.readerPath.openUserDb(), sysData.readerPath.getFilePrefix(),
				pageIndex);
	}

	public final void saveFavoriteIndex() {
		PositionStore.saveFavoriteIndex(sysData.readerPath.openUserDb(), 
				sysData.readerPath.getFilePrefix(), pageIndex);
	}

	public final void initFavoritePages() {
		initServices();
		pageIndex = PositionStore.loadFavoriteIndex(sysData.readerPath.openUserDb(), 
				sysData.readerPath.getFilePrefix());
		// pageCount is the number of favorites, one per page, matching loadContent type 1.
		pageCount = helperService.countByKey(sysData.readerPath.openUserDb(), 
				sysData.readerPath.getFilePrefix());
		enableFocus();
	}

	/**
	 * 更新内容列表
	 */
	public final void refreshContent() {
		Log.d("ReaderHelper", "-----refreshContent");
		if (sysData == null) {
			Log.d("ReaderHelper", "readerPath is null");
		} else {
			// Recounts favorites whatever the current type before reloading.
			pageCount = helperService.countByKey(sysData.readerPath.openUserDb(), 
					sysData.readerPath.getFilePrefix());
			loadContent();
		}
	}

	public final void saveLevel() {
		PositionStore.saveLevel(sysData.readerPath.openUserDb(), sysData.readerPath.getFilePrefix(),
				pageIndex);
	}

	public final void initService() {
		initServices();
	}

	public final void initFromIntent() {
		initServices();
		// Label and level come from the intent, level defaulting to 1; saveFromIntent stores the
		// index under the same pair.
		labelFilter = activity.getIntent().getStringExtra("label");
		levelFilter = activity.getIntent().getIntExtra("level", 1);
		pageIndex = PositionStore.loadFilteredIndex(sysData.readerPath.openUserDb(), 
				sysData.readerPath.getFilePrefix(), labelFilter,
				levelFilter);
		String num = activity.getIntent().getStringExtra("num");
		// Integer.parseInt throws NumberFormatException when num is missing or not a number.
		pageCount = Integer.parseInt(num);
		enableFocus();
	}

	public final void saveFromIntent() {
		PositionStore.saveFilteredIndex(sysData.readerPath.openUserDb(), sysData.readerPath.getFilePrefix(),
				labelFilter, pageIndex, levelFilter);
	}

	/**
	 * 下一页: the twin of PrevClickListener; past the last page the index is clamped and nothing
	 * reloads.
	 */
	static void handleCommandClick(ReaderHelper owner) {
		owner.pageIndex++;
		owner.countAndShowAd();
		// Example: with pageCount 5, index 4 goes to 5 and is clamped back to 4 without reload;
		// with pageCount 0 it ends at 0.
		if (owner.pageIndex >= owner.pageCount) {
			owner.pageIndex = owner.pageCount - 1;
			if (owner.pageIndex < 0)
				owner.pageIndex = 0;
		} else {
			owner.loadContent();
		}
	}

	/**
	 * 停止自动播放
	 */
	public final void stopAutoNext() {
		Log.d("ReaderHelper", "stopAutoNext");
		autoIconRes = R.drawable.auto;
		// autoScheduler is null until auto play first starts.
		if (autoScheduler != null) {
			autoScheduler.shutdown();
		}
		// The auto icon is what AutoPlayClickListener reads as stopped.
		autoPlayButton.setImageResource(autoIconRes);
	}
}
