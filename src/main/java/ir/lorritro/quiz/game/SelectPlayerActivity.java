/*
 * Lets the player pick an opponent for a quiz game: friends loaded page by page into a
 * three-column grid, a friend search, a player search, a game with no chosen opponent or with id
 * "-1", and a purchase of timed unlimited play with a live countdown. onCreate wires the views,
 * requests the first friends page and installs the scroll, help and unlimited-play handlers.
 * ClickHandler switches into a search mode through setEditableMode, and onBackPressed leaves it
 * through resetSearch. Item clicks index into _destListRecycler, which is set wherever the
 * adapter's items are set. createGame's response routes to the quiz zone, the category picker or
 * an alert.
 */
package ir.lorritro.quiz.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.QuizApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ir.lorritro.quiz.share.AppSettings;
import app.helper.QuizUtils;
import network.ApiResponse;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.adapters.AvatarAdapter;
import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.enums.WizardState;
import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.model.GameStatus;
import ir.lorritro.quiz.model.QuizUser;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.RecyclerViewClickHelper;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.SoundManager;
import ir.lorritro.quiz.ui.selectcat.SelectQuizCategory;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectPlayerActivity extends AppCompatActivity {

	/**
	 * One shared spinner, shown before each request and dismissed by the success and error
	 * callbacks.
	 */
	public CenteredProgressDialog progressDialog;
	public RecyclerView selectedPlayerRv;
	public AvatarAdapter adapter;
	public TextView heroNameTv, highlightNameTxt;
	public ConstraintLayout userLayout, _cl_editable, _cl_non_editable, _cl_unlimitedLayout, _cl_random;
	public TextView _tv_search_result;
	public EditText editText;
	/**
	 * Paged friends list; each non-empty page is appended, and a friend search replaces it
	 * outright with the search results.
	 */
	public ArrayList<QuizUser> friends = new ArrayList<>();
	/**
	 * The list that grid positions index into for the profile and invite actions; it is assigned
	 * together with adapter.setItems.
	 */
	public ArrayList<QuizUser> _destListRecycler = new ArrayList<>();
	/**
	 * Holds the results of the player search delivered to onJoinedListResult.
	 */
	public ArrayList<QuizUser> recentList = new ArrayList<>();
	/**
	 * Opponent id read by createGame: a chosen user's id, "" from secondLayout, or "-1" from
	 * thirdLayout.
	 */
	public String newGameId = "";
	/**
	 * True after a non-empty friends page arrives and cleared when the next page is requested, so
	 * scroll events cannot stack up duplicate page requests.
	 */
	public boolean lastPostLoaded = false;
	/**
	 * Offset for the next friends page, advanced by 25 per non-empty page.
	 */
	public int listOffset = 0;
	public boolean _is_editable_now = false;
	/**
	 * Which search layout is expanded: true for the friends one (defaultLayout), false for the
	 * player one (editableLayout).
	 */
	public boolean is_default_tab = false;
	public SoundManager soundManager;
	/**
	 * Width of the expanded layout, captured before it is widened so that resetSearch can restore
	 * it.
	 */
	public int normalWidth = 0;
	/**
	 * Set once the first friends response arrives, whether or not it parses.
	 */
	public boolean listLoaded = false;
	public Thread unlimitedThread;

	/**
	 * Returns the physical width of the default display in pixels, read from its metrics.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * convert dp to pixels with the system display density
	 */
	public static int dpToPx(float dp) {
		// Rounds to the nearest pixel; for example 48dp on a density of 2.0 gives 96px.
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	private void initViews() {
		progressDialog = CenteredProgressDialog.create(SelectPlayerActivity.this);
		selectedPlayerRv = findViewById(R.id.searchedPlayerRecycle);
		heroNameTv = findViewById(R.id.heroNameTv);
		highlightNameTxt = findViewById(R.id.heroNameTv2);
		// Shows the unlimited-play price with its digits converted to Persian.
		heroNameTv.setText(QuizUtils.toPersianDigits(AppSettings.getQuizUnlimitedPrice(SelectPlayerActivity.this)));
	}

	/**
	 * open the profile of the selected player
	 *
	 * @param position position in the list
	 * @param md message dialog
	 */
	public final void openProfile(int position, MessageDialog md, View view) {
		soundManager.playBtnSound();
		// Opens ProfileActivity for the user at this position of the currently shown list, passing
		// false, the user id as a string and the username.
		startActivity(ProfileActivity.createIntent(
			SelectPlayerActivity.this,
			false,
			String.valueOf(_destListRecycler.get(position).getUser_id()),
			_destListRecycler.get(position).getUser_username()
		));
		md.dismiss();
	}

	private void setupRecycler() {
		// The grid is hidden until data arrives, then the first page (offset 0) is requested.
		selectedPlayerRv.setLayoutManager(new GridLayoutManager(SelectPlayerActivity.this, 3));
		hideRecycler();
		loadPlayerList(0);
		RecyclerViewClickHelper.getOrCreate(selectedPlayerRv)
			.setOnItemClickListener(this::onItemClick);
		// The adapter is built over the friends list itself and _destListRecycler points to the
		// same list, so appending to friends and notifying the adapter shows the new rows.
		adapter = new AvatarAdapter(friends);
		selectedPlayerRv.setAdapter(adapter);
		_destListRecycler = friends;
	}

	public final void showMiniDialog(final int position) {
		// Small dialog titled with the username: the positive button opens the profile, the
		// negative one invites the player.
		MessageDialog md = new MessageDialog(SelectPlayerActivity.this);
		md.setTitle(_destListRecycler.get(position).getUser_username());
		md.setMessage(getString(R.string.select_player_description));
		md.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.select_player_watch_profile),
			view -> this.openProfile(position, md, view));
		md.setActionButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.select_player_invite),
			view -> this.inviteUser(position, md, view));
		md.show();
	}

	/**
	 * send request to server for running a quiz game between two players
	 *
	 * @param position position in the list
	 * @param md message dialog
	 */
	public final void inviteUser(int position, MessageDialog md, View view) {
		soundManager.playBtnSound();
		newGameId = String.valueOf(_destListRecycler.get(position).getUser_id());
		// Picking your own id is refused: newGameId is reset and a toast is shown instead of
		// creating a game.
		if (!newGameId.equals(QuizUtils.getMyId(SelectPlayerActivity.this))) {
			createGame();
		} else { // player select own id
			newGameId = "";
			mToast.ShowQuizToast(SelectPlayerActivity.this, ToastType.Alert, getString(R.string.toast_game_not_you));
		}
		// The dialog is dismissed in both branches.
		md.dismiss();
	}

	public final void showRecycler() {
		if (selectedPlayerRv.getVisibility() != View.VISIBLE) {
			selectedPlayerRv.setVisibility(View.VISIBLE);
		}
		// The bounce animation plays on every call, even if the grid was already visible.
		YoYo.with(Techniques.BounceInUp)
			.duration(1200)
			.repeat(0)
			.playOn(selectedPlayerRv);
	}

	public final void hideRecycler() {
		if (selectedPlayerRv.getVisibility() == View.VISIBLE) {
			// INVISIBLE rather than GONE, so the grid keeps its place in the layout.
			selectedPlayerRv.setVisibility(View.INVISIBLE);
		}
	}

	public final void loadPlayerList(int offset) {
		// Requests one page of friends for the id stored under "MyID" (default "0"), starting at
		// the given offset.
		QuizApi.INSTANCE.getRealFriendsLimited(
				EncryptedPrefs.getString(this, "MyID", "0"),
				offset
			)
			.observe(this, this::onFriendsLoaded, this::onFriendsLoadFailed);
	}

	/**
	 * Dispatches clicks by view id; every click plays the button sound first.
	 */
	public void ClickHandler(View v) {
		soundManager.playBtnSound();
		switch (v.getId()) {
			case R.id.defaultLayout:
				if (!_is_editable_now)
					setEditableMode(true);
				// If the first page has already arrived, non-empty friends are shown at once.
				// Otherwise the spinner is shown, and onFriendsLoaded later dismisses it and
				// reveals the list (its revealList case).
				if (listLoaded) {
					if (selectedPlayerRv.getAdapter() != null && !friends.isEmpty()) {
						hideEmptyView();
						adapter.setItems(friends);
						_destListRecycler = friends;
						showRecycler();
					}
				} else {
					progressDialog.show();
				}
				break;
			case R.id.searchLayout:
				// Searching does anything only while a search layout is expanded.
				if (_is_editable_now)
					searchFriends();
				break;
			case R.id.editableLayout:
				// Enters player-search mode and, if an earlier player search returned results,
				// shows them again.
				if (!_is_editable_now)
					setEditableMode(false);
				if (selectedPlayerRv.getAdapter() != null && !recentList.isEmpty()) {
					hideEmptyView();
					adapter.setItems(recentList);
					_destListRecycler = recentList;
					showRecycler();
				}
				break;
			case R.id.imgDoSearch:
				if (_is_editable_now)
					searchPlayers();
				break;
			case R.id.secondLayout:
				// An empty id asks for a game with no chosen opponent; thirdLayout below sends
				// "-1" instead.
				newGameId = "";
				QuizUtils.animatePress(v);
				createGame();
				break;
			case R.id.thirdLayout:
				newGameId = "-1";
				QuizUtils.animatePress(v);
				createGame();
				break;
			case R.id.imgBack:
				onBackPressed();
				break;
		}
	}

	/**
	 * hide on-screen keyboard
	 */
	public void hideKeyboard() {
		View focus = getCurrentFocus();
		// Nothing to hide when no view has focus.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public final void updateUnlimitedGame() {
		View view = findViewById(R.id.unlimitedLayout);
		// The stored end time of unlimited play in epoch milliseconds; a future value means
		// unlimited play is active.
		long endTime = AppSettings.getQuizUnlimitedPlayTime(this);
		boolean unlimitedRunning = endTime > System.currentTimeMillis();
		if (unlimitedRunning) {
			// The click listener is removed while active, so the purchase dialog cannot be opened
			// again.
			view.setOnClickListener(null);
			findViewById(R.id.unlimitedTitle).setVisibility(View.INVISIBLE);
			findViewById(R.id.unlimitedDescription).setVisibility(View.GONE);
			findViewById(R.id.imgUnlimited).setVisibility(View.INVISIBLE);
			heroNameTv.setVisibility(View.INVISIBLE);
			highlightNameTxt.setVisibility(View.INVISIBLE);
			TextView tv = findViewById(R.id.unlimitedLeft);
			tv.setVisibility(View.VISIBLE);
			tv.setText(R.string.unlimited_start);
			// counts down every second and refreshes the section once the time is over
			unlimitedThread = new Thread() {
				public final void updateCountdown(long endTime, TextView textView) {
					long time = endTime - System.currentTimeMillis();
					if (time < 0) {
						updateUnlimitedGame();
						textView.setVisibility(View.GONE);
					}
					textView.setText(QuizUtils.formatDuration(time));
				}

				@Override
				public void run() {
					try {
						// The loop ends on interrupt, from onDestroy or the expired branch,
						// whether the interrupt lands between sleeps or during one.
						while (!isInterrupted()) {
							Thread.sleep(1000);
							runOnUiThread(() -> updateCountdown(endTime, tv));
						}
					} catch (InterruptedException ignored) {
					}
				}
			};
			unlimitedThread.start();
		} else {
			TextView unlimitedTitle = findViewById(R.id.unlimitedTitle);
			TextView unlimitedDescription = findViewById(R.id.unlimitedDescription);
			// The hidden views are restored only when a countdown thread existed, that is, when
			// active play has just expired; on the first call from onCreate they still have their
			// layout defaults.
			if (unlimitedThread != null) {
				unlimitedThread.interrupt();
				unlimitedThread = null;
				unlimitedTitle.setVisibility(View.VISIBLE);
				findViewById(R.id.imgUnlimited).setVisibility(View.VISIBLE);
				heroNameTv.setVisibility(View.VISIBLE);
			}
			String title = EncryptedPrefs.getString(this, "unlimitedGameTitle", "");
			// A stored title overrides the default string when it is non-empty; the description is
			// shown only when it is non-empty.
			title = TextUtils.isEmpty(title) ? getString(R.string.myCoins_containerTitle_unlimitedPlay) : title;
			String description = EncryptedPrefs.getString(this, "unlimitedGameDesc", "");
			unlimitedTitle.setText(title);
			if (!TextUtils.isEmpty(description)) {
				unlimitedDescription.setVisibility(View.VISIBLE);
				unlimitedDescription.setText(description);
			} else {
				unlimitedDescription.setVisibility(View.GONE);
			}
			// While inactive, tapping the card asks to confirm the purchase.
			view.setOnClickListener(this::showUnlimitedDialog);
		}
	}

	private void onHelpClick(View v) {
		soundManager.playBtnSound();
		// Help dialog titled with the screen name and with an empty body.
		HelpUtils.showHelpDialog(
			getSupportFragmentManager(),
			getString(R.string.select_player),
			""
		);
	}

	public final void onExitConfirmed(DialogInterface d, int which) {
		// Sends a local broadcast with the home fragment's refresh action, then closes this
		// screen.
		LocalBroadcastManager.getInstance(SelectPlayerActivity.this)
			.sendBroadcast(new Intent(QuizHomeFragment.REFRESH_ACTION));
		finish();
	}

	public final void onCloseClick(View v) {
		finish();
	}

	public final void onCancelClick(View v) {
		finish();
	}

	public final void onGameStatusLoaded(ApiResponse response) {
		try {
			progressDialog.dismiss();
			// Joined opens the quiz zone; Created opens category selection with both scores "0";
			// Error and Waiting show the server message with an OK button that exits. Any failure
			// here, such as a bad cast or missing data, falls to the catch below.
			GameStatus game = (GameStatus) response.getData();
			switch (game.getStatus()) {
				case Joined:
					startActivity(
						new Intent(
							SelectPlayerActivity.this,
							QuizZoneActivity.class)
							.putExtra("GameID", game.getGameid())
					);
					finish();
					break;
				case Created:
					startActivity(
						new Intent(SelectPlayerActivity.this,
							SelectQuizCategory.class)
							.putExtra("GameID", game.getGameid())
							.putExtra("S1", "0")
							.putExtra("S2", "0")
					);
					finish();
					break;
				case Error:
				case Waiting:
					AlertDialog ad = new AlertDialog.Builder(SelectPlayerActivity.this).create();
					ad.setMessage(game.getMessage());
					ad.setButton(
						DialogInterface.BUTTON_POSITIVE,
						getResources().getString(R.string.message_ok),
						this::onExitConfirmed
					);
					ad.show();
					break;
			}
		} catch (Exception e) {
			progressDialog.dismiss();
			try {
				// Shows the raw response body; closing or cancelling that dialog finishes the
				// activity.
				QuizUtils.showServerResponseDialog(
					SelectPlayerActivity.this,
					response.getBody(),
					this::onCloseClick,
					this::onCancelClick
				);
			} catch (Exception ignored) {
			}
		}
	}

	public final void onGameStatusError(Throwable t) {
		progressDialog.dismiss();
		// Any failure of the create-game call is reported as a timeout.
		mToast.ShowQuizToast(SelectPlayerActivity.this, ToastType.Alert, getString(R.string.error_timeout_reached));
	}

	public final void createGame() {
		// Reads newGameId when called, so callers set it first; the spinner stays until
		// onGameStatusLoaded or onGameStatusError.
		progressDialog.show();
		QuizApi.INSTANCE
			.createGame(newGameId, "")
			.observe(this, this::onGameStatusLoaded, this::onGameStatusError);
	}

	public final void onFriendsLoaded(ApiResponse response) {
		if (!isFinishing()) {
			try {
				// True only for the first response while the friends search layout is expanded and
				// the spinner is up, which is the case where the user tapped defaultLayout before
				// the data arrived.
				boolean revealList = !listLoaded && is_default_tab && progressDialog.isShowing();
				listLoaded = true;
				if (revealList) {
					progressDialog.dismiss();
				}
				ArrayList<QuizUser> friendlist = new GsonBuilder().create().fromJson(
					response.getBody(),
					new TypeToken<List<QuizUser>>() {
					}.getType()
				);
				// An empty page leaves listOffset alone and lastPostLoaded unchanged; after a
				// scroll request has cleared it, paging stops there.
				if (friendlist.size() > 0) {
					// For example, after two non-empty pages listOffset is 50.
					listOffset += 25;
					lastPostLoaded = true;
					friends.addAll(friendlist);
					if (revealList) {
						hideEmptyView();
						adapter.setItems(friends);
						_destListRecycler = friends;
						showRecycler();
					} else if (_destListRecycler == friends) {
						// Only the new rows are announced: with 25 shown and 25 added, the size is
						// 50, so the range starts at 25 with a count of 25.
						adapter.notifyItemRangeInserted(_destListRecycler.size() - friendlist.size(), friendlist.size());
					}
				}
			} catch (Exception e) {
				// A body that does not parse as a user list is shown as a server response dialog.
				try {
					QuizUtils.showServerResponseDialog(SelectPlayerActivity.this, response.getBody(), null, null);
				} catch (Exception ignored) {
				}
				Log.e("quizGetMyRealFriends", "getFendsList: " + e.getMessage());
			}
		}
	}

	public final void onFriendsLoadFailed(Throwable t) {
		// Also the error path of searchFriends.
		if (!isFinishing()) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			mToast.ShowQuizToast(SelectPlayerActivity.this, ToastType.Alert, getString(R.string.error_timeout_reached));
		}
	}

	public final void showUnlimitedDialog(View v) {
		soundManager.playBtnSound();
		// Confirmation dialog; yes starts the purchase request and no only closes it.
		MessageDialog md = new MessageDialog(SelectPlayerActivity.this);
		md.setTitle(R.string.myCoins_containerTitle_unlimitedPlay);
		md.setMessage(getString(R.string.select_player_unlimited_confirm));
		md.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.message_yes),
			view -> this.onUnlimitedConfirm(md, view));
		md.setActionButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.message_no),
			view -> this.onUnlimitedCancel(md, view));
		md.show();
	}

	public final void onUnlimitedPurchased(ApiResponse response) {
		if (!isFinishing()) {
			try {
				progressDialog.dismiss();
				if (!QuizUtils.isErrorResponse(response.getBody())) {
					// On success, the end time is stored as now plus 86,400,000 ms (24 hours), and
					// updateUnlimitedGame starts the countdown.
					AppSettings.setQuizUnlimitedPlayTime(
						getBaseContext(),
						String.valueOf(System.currentTimeMillis() + 86400000L)
					);
					updateUnlimitedGame();
				}
				// The server's response dialog is shown whether or not the purchase succeeded.
				QuizUtils.showServerResponseDialog(SelectPlayerActivity.this, response.getBody(), null, null);
			} catch (Exception ignored) {
			}
		}
	}

	public final void onRequestError(Throwable t) {
		if (!isFinishing()) {
			progressDialog.dismiss();
			mToast.ShowHttpError(SelectPlayerActivity.this);
		}
	}

	public final void onUnlimitedConfirm(MessageDialog md, View view) {
		soundManager.playBtnSound();
		// The spinner stays up until onUnlimitedPurchased or onRequestError dismisses it.
		progressDialog.show();
		QuizApi.INSTANCE.getUnlimitedGames()
			.observe(this, this::onUnlimitedPurchased, this::onRequestError);
		md.dismiss();
	}

	public final void onUnlimitedCancel(MessageDialog md, View view) {
		soundManager.playBtnSound();
		md.dismiss();
	}

	public final void onListScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// Fires at the bottom while scrolling down: with content 2000px tall in an 800px viewport,
		// it fires once scrollY reaches 1200. It also needs the last page to have been non-empty
		// and at least listOffset friends held.
		if (view.getChildAt(view.getChildCount() - 1) != null
			&& scrollY >= view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight()
			&& scrollY > oldScrollY
			&& lastPostLoaded
			&& friends.size() >= listOffset
		) {
			// Cleared before the request so that later scroll events wait until a non-empty page
			// sets it again.
			lastPostLoaded = false;
			progressDialog.dismiss();
			loadPlayerList(listOffset);
		}
	}

	/**
	 * Handles the keyboard search key; is_default_tab here is the value captured when the listener
	 * was set, and it shadows the field. The key is consumed even outside search mode.
	 */
	public final boolean onSearchAction(boolean is_default_tab, TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (_is_editable_now) {
				if (is_default_tab)
					searchFriends();
				else
					searchPlayers();
			}
			return true;
		}
		return false;
	}

	/**
	 * Empty callback handed to the wizard tip.
	 */
	private static void onNoOpClick(View v) {
	}

	public final void setEditableMode(boolean is_default_tab) {
		this.is_default_tab = is_default_tab;
		// Chooses the view set for the tab being expanded; _cl_non_editable gets the other tab's
		// layout so it can be hidden.
		if (is_default_tab) {
			userLayout = findViewById(R.id.defaultLayout);
			_cl_non_editable = findViewById(R.id.editableLayout);
			editText = findViewById(R.id.editSearch1);
			_tv_search_result = findViewById(R.id.textSearch1);
		} else {
			userLayout = findViewById(R.id.editableLayout);
			_cl_non_editable = findViewById(R.id.defaultLayout);
			editText = findViewById(R.id.editSearch);
			_tv_search_result = findViewById(R.id.textSearch);
		}

		editText.setOnEditorActionListener((v, actionId, event) -> this.onSearchAction(is_default_tab, v, actionId, event));
		_cl_editable = findViewById(R.id.secondLayout);
		_cl_unlimitedLayout = findViewById(R.id.unlimitedLayout);
		_cl_random = findViewById(R.id.thirdLayout);
		_tv_search_result.setVisibility(View.GONE);
		_cl_non_editable.setVisibility(View.GONE);
		_cl_editable.setVisibility(View.GONE);
		_cl_unlimitedLayout.setVisibility(View.GONE);
		_cl_random.setVisibility(View.GONE);

		// The expanded layout takes the screen width minus 48dp, with 24dp side margins; at 1080px
		// and a density of 3.0 that is 1080 - 144 = 936px.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		userLayout.setBackgroundResource(R.drawable.btn_shape_green);
		// Captured before the width changes, for resetSearch to restore.
		normalWidth = userLayout.getMeasuredWidth();
		ViewGroup.LayoutParams pms = userLayout.getLayoutParams();
		pms.width = getScreenWidth(SelectPlayerActivity.this) - dpToPx(48);
		ViewGroup.MarginLayoutParams plyPms = (ViewGroup.MarginLayoutParams) userLayout.getLayoutParams();
		plyPms.setMargins(dpToPx(24), dpToPx(16), dpToPx(24), 0);
		userLayout.setLayoutParams(pms);
		userLayout.setLayoutParams(plyPms);
		editText.setVisibility(View.VISIBLE);
		_is_editable_now = true;
	}

	public final void hideEmptyView() {
		// Hides the empty-result view if it is showing.
		if (findViewById(R.id.defaultView).getVisibility() == View.VISIBLE)
			findViewById(R.id.defaultView).setVisibility(View.GONE);
	}

	public final void onItemClick(RecyclerView recyclerView, int position, View view) {
		// A tap on a grid item opens the profile-or-invite dialog for that position.
		soundManager.playBtnSound();
		showMiniDialog(position);
	}

	/**
	 * do an search request to api
	 */
	public final void searchPlayers() {
		hideKeyboard();
		String query = editText.getText().toString().trim();
		// Queries shorter than two characters after trimming send no request.
		if (query.length() > 1) {
			progressDialog.show();
			QuizApi.INSTANCE
				.searchUser(query, "0")
				.observe(this, this::onJoinedListResult, this::onSearchError);
		}
	}

	public final void onPlayerListResult(ApiResponse response) {
		if (!isFinishing()) {
			try {
				// Replaces the friends list with the friend-search results; the adapter, and later
				// paging, work on this new list.
				friends = new GsonBuilder().create().fromJson(
					response.getBody(),
					new TypeToken<List<QuizUser>>() {
					}.getType()
				);
				if (!friends.isEmpty()) {
					hideEmptyView();
					adapter.setItems(friends);
					_destListRecycler = friends;
					adapter.notifyItemRangeChanged(0, _destListRecycler.size());
					// The grid is animated in only when the spinner is still up, that is, for a
					// result the user is waiting on.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
						showRecycler();
					}
				} else {
					// An empty result hides the grid and shows the empty-state view.
					progressDialog.dismiss();
					showEmptyIcon();
				}
			} catch (Exception e) {
				e.printStackTrace();
				progressDialog.dismiss();
			}
		}
	}

	public final void onJoinedListResult(ApiResponse response) {
		if (!isFinishing()) {
			try {
				// The response data is cast straight to a list; a wrong type or null ends in the
				// catch, which only dismisses the spinner.
				recentList = (ArrayList<QuizUser>) response.getData();
				if (!recentList.isEmpty()) {
					hideEmptyView();
					adapter.setItems(recentList);
					_destListRecycler = recentList;
					adapter.notifyItemRangeChanged(0, _destListRecycler.size());
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
						showRecycler();
					}
				} else {
					progressDialog.dismiss();
					showEmptyIcon();
				}
			} catch (Exception e) {
				e.printStackTrace();
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Error callback that does nothing.
	 */
	public static void ignoreError(Throwable t) {
	}

	public final void onSearchError(Throwable t) {
		// Search failures only dismiss the spinner, with no message.
		progressDialog.dismiss();
	}

	/**
	 * do an search request to api
	 */
	public final void searchFriends() {
		hideKeyboard();
		String query = editText.getText().toString().trim();
		// Same two-character minimum as the player search; the search uses your own id, offset "0"
		// and the query.
		if (query.length() > 1) {
			progressDialog.show();
			QuizApi.INSTANCE
				.getMyRealFriends(QuizUtils.getMyId(SelectPlayerActivity.this), "0", query)
				.observe(this, this::onPlayerListResult, this::onFriendsLoadFailed);
		}
	}

	public final void highlightHeader() {
		String discount = AppSettings.getQuizUnlimitedDiscount(SelectPlayerActivity.this);
		// A discount string longer than one character strikes through the base price and shows the
		// discount in Persian digits. The discount then flashes for 5 s per cycle, repeated 999
		// times.
		if (discount.length() > 1) {
			heroNameTv.setTextColor(getResources().getColor(R.color.text_heroName_highlight));
			heroNameTv.setPaintFlags(heroNameTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			heroNameTv.setTypeface(heroNameTv.getTypeface(), Typeface.NORMAL);
			highlightNameTxt.setVisibility(View.VISIBLE);
			highlightNameTxt.setText(QuizUtils.toPersianDigits(discount));
			YoYo.with(Techniques.Flash)
				.duration(5000)
				.repeat(999)
				.playOn(highlightNameTxt);
		}
	}

	public final void showEmptyIcon() {
		// Hides the grid and bounces in the empty-state view.
		hideRecycler();
		findViewById(R.id.defaultView).setVisibility(View.VISIBLE);
		YoYo.with(Techniques.BounceInUp)
			.duration(1200)
			.repeat(0)
			.playOn(findViewById(R.id.defaultView));

	}

	public final void showWizardTip() {
		WizardState wizardState = WizardHelper.getState();
		// In these three wizard steps, a tip is anchored on secondLayout.
		if (wizardState == WizardState.s2_answerQuestions || wizardState == WizardState.s1_newGame || wizardState == WizardState.s3_newGame2) {
			WizardHelper.showTip(SelectPlayerActivity.this, findViewById(R.id.secondLayout), false,
				SelectPlayerActivity::onNoOpClick, false);
		}
	}

	/**
	 * Reverses setEditableMode and needs it to have run first, since the views it touches are
	 * found there; onBackPressed calls it only while _is_editable_now is set.
	 */
	public final void resetSearch() {
		hideEmptyView();
		_is_editable_now = false;
		_cl_non_editable.setVisibility(View.VISIBLE);
		_cl_editable.setVisibility(View.VISIBLE);
		_cl_unlimitedLayout.setVisibility(View.VISIBLE);
		_cl_random.setVisibility(View.VISIBLE);
		_tv_search_result.setVisibility(View.VISIBLE);
		editText.setVisibility(View.GONE);
		if (is_default_tab) {
			// Each tab gets back its own resting background; the width returns to normalWidth and
			// the side margins to 8dp.
			userLayout.setBackgroundResource(R.drawable.btn_rounded_translucent_white);
		} else {
			userLayout.setBackgroundResource(R.drawable.btn_rounded_yellow);
		}
		ViewGroup.LayoutParams pms = userLayout.getLayoutParams();
		pms.width = normalWidth;
		ViewGroup.MarginLayoutParams plyPms = (ViewGroup.MarginLayoutParams) userLayout.getLayoutParams();
		plyPms.setMargins(dpToPx(8), dpToPx(16), dpToPx(8), 0);
		userLayout.setLayoutParams(pms);
		userLayout.setLayoutParams(plyPms);
	}

	@Override
	public void onBackPressed() {
		WizardState wizardState = WizardHelper.getState();
		// In these three wizard steps, back does nothing at all.
		if (wizardState != WizardState.s2_answerQuestions && wizardState != WizardState.s1_newGame && wizardState != WizardState.s3_newGame2) {
			if (_is_editable_now) {
				hideEmptyView();
				// In search mode, back empties the grid and collapses the search instead of
				// leaving the screen.
				adapter.setItems(new ArrayList<>());
				resetSearch();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_player);
		// soundManager must be set before any click handler runs, since every handler plays a sound
		// through it.
		soundManager = SoundManager.getInstance(SelectPlayerActivity.this);
		// initViews must come first: highlightHeader, setupRecycler and updateUnlimitedGame use
		// the spinner, the grid and the price views it finds.
		initViews();
		highlightHeader();
		setupRecycler();
		((NestedScrollView) findViewById(R.id.nestedScroll))
			.setOnScrollChangeListener(this::onListScrolled);
		findViewById(R.id.helpBtn).setOnClickListener(this::onHelpClick);
		updateUnlimitedGame();
		showWizardTip();
	}

	@Override
	public void onDestroy() {
		// Stops the countdown so that it posts no more UI updates after the screen is destroyed.
		if (unlimitedThread != null) {
			unlimitedThread.interrupt();
			unlimitedThread = null;
		}
		try {
			selectedPlayerRv.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

}
