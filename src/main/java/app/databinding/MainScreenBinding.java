/*
 * Binds a SpecialEventPresenter to a list screen. Six ObservableFields from the presenter drive
 * the footer text, the title text, two logo images, the left logo's visibility and a loading
 * switch between an empty-state text and the list. Each field is registered under a local field
 * id; when it fires, onFieldChange routes it to a handler that raises that field's bit in
 * mDirtyFlags, and executeBindings rereads only fields whose bits are set. Replacing the presenter
 * raises 0x40 and invalidateAll sets 0x80, and every read mask includes both bits, so either one
 * rereads everything. Taps on avatarIcon reach onPositionClick, which calls closeScreen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.specialevent.SpecialEventPresenter;
import app.ui.click.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ir.lorritro.quiz.utils.BindingUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

public class MainScreenBinding extends ListScreenBinding implements PositionClickListener.PositionClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Keys map to slots 8–15 of the array that mapBindings fills. These views go to the super
    // constructor but get no tag reset.
    sViewsWithIds.put(2131361956, 8);
    sViewsWithIds.put(2131362212, 9);
    sViewsWithIds.put(2131362239, 10);
    sViewsWithIds.put(2131362214, 11);
    sViewsWithIds.put(2131362705, 12);
    sViewsWithIds.put(2131361955, 13);
    sViewsWithIds.put(2131362248, 14);
    sViewsWithIds.put(2131362720, 15);
  }

  @Nullable
  public final View.OnClickListener mOnClickListener;
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;
  // dirty flag
  public long mDirtyFlags = -1L;

  public MainScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: 0–7 are tagged views and 8–15 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the first argument of updateRegistration in executeBindings: 0 timer
    // text, 1 right logo, 2 title, 3 left logo, 4 loading flag, 5 show-left-logo flag. An unknown
    // id returns false.
    switch (localFieldId) {
      case 0:
        return onSummaryChanged((ObservableField) object, fieldId);
      case 1:
        return onTitleChanged((ObservableField) object, fieldId);
      case 2:
        return onButtonChanged((ObservableField) object, fieldId);
      case 3:
        return onSubtitleChanged((ObservableField) object, fieldId);
      case 4:
        return onFooterChanged((ObservableField) object, fieldId);
      case 5:
        return onEmptyChanged((ObservableField) object, fieldId);
    }
    return false;
  }
  public final boolean onTitleChanged(ObservableField time, int fieldId) {
    // Only fieldId 0 is handled; any other id returns false without marking anything dirty.
    if (fieldId == 0) {
      synchronized(this) {
      // Bit 0x2 is tested by mask 0xc2, which rereads the right logo, so this handler serves local
      // field 1 whatever its name says.
      mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onSubtitleChanged(ObservableField timerText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
      // Bit 0x8 belongs to mask 0xc8, which rereads the left logo.
      mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onEmptyChanged(ObservableField title3, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
      // Bit 0x20 belongs to mask 0xe0, which rereads the show-left-logo flag.
      mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onFooterChanged(ObservableField isLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
      // Bit 0x10 belongs to mask 0xd0, which rereads the loading flag.
      mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onSummaryChanged(ObservableField showLeftLogo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
      // Bit 0x1 belongs to mask 0xc1, which rereads the timer text.
      mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onButtonChanged(ObservableField leftLogo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
      // Bit 0x4 belongs to mask 0xc4, which rereads the title.
      mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 is the number of local observable fields that onFieldChange routes.
    super(bindingComponent, root, 6
        , (Toolbar) bindings[13]
        , (AppBarLayout) bindings[8]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[9]
        , (View) bindings[11]
        , (ImageView) bindings[4]
        , (SimpleDraweeView) bindings[10]
        , (SimpleDraweeView) bindings[1]
        , (SimpleDraweeView) bindings[2]
        , (ImageView) bindings[14]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[12]
        , (SwipeRefreshLayout) bindings[15]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    this.emptyText.setTag(null);
    this.avatarIcon.setTag(null);
    this.imageTwo.setTag(null);
    this.imageThree.setTag(null);
    this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
    this.mCoordinatorLayout.setTag(null);
    this.listView.setTag(null);
    this.footerText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mOnClickListener = new PositionClickListener(this, 1);
    // Invalidate: bind
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 1 is accepted. Its value must be a SpecialEventPresenter or null, otherwise
    // the cast throws.
    if (1 == variableId) {
      setViewModel((SpecialEventPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SpecialEventPresenter viewModel) {
    this.dModel = viewModel;
    synchronized(this) {
      // Bit 0x40 is in every read mask, so a new presenter makes the next pass refetch all six
      // fields and move each registration to the new observables.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  @UiThread
  public final void onPositionClick(int sourceId , @Nullable View callbackView) {
    //  viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    SpecialEventPresenter viewModel = dModel;
    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A tap with no presenter set is ignored. sourceId is not checked because only one listener
    // exists.
    if (viewModelJavaLangObjectNull) {
      // viewModel.closeScreen() = callback
      viewModel.closeScreen();
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so bits raised during the pass stay set for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field viewModel
    SpecialEventPresenter viewModel = dModel;
    ObservableField viewModelTimerText = null;
    ObservableField viewModelTitle3 = null;
    java.lang.Boolean showLeftLogoGet = null;
    ObservableField viewModelRightLogo = null;
    java.lang.Boolean isLoadingGet = null;
    ObservableField viewModelIsLoading = null;
    java.lang.String timerTextGet = null;
    ObservableField viewModelShowLeftLogo = null;
    java.lang.String leftLogoGet = null;
    ObservableField viewModelLeftLogo = null;
    java.lang.String rightLogoGet = null;
    java.lang.String title3Get = null;
    boolean isLoading = false;
    boolean showLeftLogo = false;
    //   isLoading ? View.VISIBLE : View.GONE
    int loadingTextVisibility = 0;
    //   isLoading ? View.GONE : View.VISIBLE
    int listVisibility = 0;
    //   showLeftLogo ? View.VISIBLE : View.INVISIBLE
    int leftLogoVisibility = 0;

    // 0xff covers the six field bits plus 0x40 and 0x80. Every view update below uses a mask
    // inside it, so with none of these bits set the pass reads and writes nothing.
    if ((dirtyFlags & 0xffL) != 0) {


      if ((dirtyFlags & 0xc1L) != 0) {
        if (viewModel != null) {
          // read viewModel.getTimerText()
          viewModelTimerText = viewModel.getTimerText();
        }
        // Registering even a null observable replaces whatever was registered under id 0 before. A
        // previous presenter's field then stops triggering rebinds.
        updateRegistration(0, viewModelTimerText);

        if (viewModelTimerText != null) {
          // read viewModel.getTimerText().get()
          timerTextGet = (java.lang.String) viewModelTimerText.get();
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        if (viewModel != null) {
          // read viewModel.getRightLogo()
          viewModelRightLogo = viewModel.getRightLogo();
        }
        updateRegistration(1, viewModelRightLogo);

        if (viewModelRightLogo != null) {
          // read viewModel.getRightLogo().get()
          rightLogoGet = (java.lang.String) viewModelRightLogo.get();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        if (viewModel != null) {
          // read viewModel.getTitle()
          viewModelTitle3 = viewModel.getTitle();
        }
        updateRegistration(2, viewModelTitle3);

        if (viewModelTitle3 != null) {
          // read viewModel.getTitle().get()
          title3Get = (java.lang.String) viewModelTitle3.get();
        }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        if (viewModel != null) {
          // read viewModel.getLeftLogo()
          viewModelLeftLogo = viewModel.getLeftLogo();
        }
        updateRegistration(3, viewModelLeftLogo);

        if (viewModelLeftLogo != null) {
          // read viewModel.getLeftLogo().get()
          leftLogoGet = (java.lang.String) viewModelLeftLogo.get();
        }
      }
      if ((dirtyFlags & 0xd0L) != 0) {
        if (viewModel != null) {
          // read viewModel.isLoading()
          viewModelIsLoading = viewModel.isLoading();
        }
        updateRegistration(4, viewModelIsLoading);

        if (viewModelIsLoading != null) {
          // read viewModel.getIsLoading().get()
          isLoadingGet = (java.lang.Boolean) viewModelIsLoading.get();
        }
        // safeUnbox turns a null Boolean into false, so a missing presenter or an empty field
        // counts as not loading.
        isLoading = ViewDataBinding.safeUnbox(isLoadingGet);
        if ((dirtyFlags & 0xd0L) != 0) {
          dirtyFlags |= isLoading ? 0xa00L : 0x500L;
        }
        // Example: isLoading true makes emptyText VISIBLE and listView GONE; false swaps them, so
        // exactly one of the two is shown.
        loadingTextVisibility = (isLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        listVisibility = (isLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
      }
      if ((dirtyFlags & 0xe0L) != 0) {
        if (viewModel != null) {
          // read viewModel.getShowLeftLogo()
          viewModelShowLeftLogo = viewModel.getShowLeftLogo();
        }
        updateRegistration(5, viewModelShowLeftLogo);

        if (viewModelShowLeftLogo != null) {
          // read viewModel.getShowLeftLogo().get()
          showLeftLogoGet = (java.lang.Boolean) viewModelShowLeftLogo.get();
        }
        showLeftLogo = ViewDataBinding.safeUnbox(showLeftLogoGet);
        if ((dirtyFlags & 0xe0L) != 0) {
          dirtyFlags |= showLeftLogo ? 0x2000L : 0x1000L;
        }
        // INVISIBLE rather than GONE keeps the left logo's space in the layout while it is hidden.
        leftLogoVisibility = (showLeftLogo) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
      }
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      this.emptyText.setVisibility(loadingTextVisibility);
      this.listView.setVisibility(listVisibility);
    }
    // Only invalidateAll sets 0x80, so the avatar listener is attached once and not on field or
    // presenter changes. The listener reads dModel at tap time, so it follows presenter changes
    // anyway.
    if ((dirtyFlags & 0x80L) != 0) {
      this.avatarIcon.setOnClickListener(mOnClickListener);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      BindingUtils.setImageUrl(this.imageTwo, rightLogoGet);
    }
    // imageThree's visibility and its image URL update under separate masks, so a flag change does
    // not reload the image and a logo change does not touch visibility.
    if ((dirtyFlags & 0xe0L) != 0) {
      this.imageThree.setVisibility(leftLogoVisibility);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      BindingUtils.setImageUrl(this.imageThree, leftLogoGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      TextViewBindingAdapter.setText(this.footerText, timerTextGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, title3Get);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 alone is enough because every mask in executeBindings includes it.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
