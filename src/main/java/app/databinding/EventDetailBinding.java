/*
 * Data binding for the event detail screen, showing a view model's title, description, footer and
 * two logo URLs in views found by id. setViewModel stores the model and sets bit 0x20. read
 * registers each of the five ObservableFields in its own slot, and onFieldChange then sets that
 * slot's bit when the field changes. executeBindings takes and clears the bits under the lock. It
 * rewrites every view after a new model or invalidateAll, and otherwise only the views whose bits
 * are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import app.eventdetail.EventDetailViewModel;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.ServiceCardView;
import ir.lorritro.quiz.utils.BindingUtils;

/**
 * Binding of activity_event_detail (EventDetailActivity). The root is slot 0, the other views are
 * found by id. The view model's five ObservableFields are watched in local field slots 0 to 4
 * (title, description, footer, left logo, right logo), each with its own dirty bit.
 */
public class EventDetailBinding extends ServiceItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.event_detail_join, 1);
    sViewsWithIds.put(R.id.event_detail_card, 2);
    sViewsWithIds.put(R.id.event_detail_scroll, 3);
    sViewsWithIds.put(R.id.event_detail_close, 4);
    sViewsWithIds.put(R.id.event_detail_logo_left, 5);
    sViewsWithIds.put(R.id.event_detail_logo_right, 6);
    sViewsWithIds.put(R.id.event_detail_title, 7);
    sViewsWithIds.put(R.id.event_detail_subtitle, 8);
    sViewsWithIds.put(R.id.event_detail_footer, 9);
  }
  // dirty flag: 0x1-0x10 the fields, 0x20 the view model, 0x40 everything
  private long mDirtyFlags = -1L;

  public EventDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private EventDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of local field slots, the same slots 0 to 4 that read and onFieldChange
    // use.
    super(bindingComponent, root, 5
        , (RelativeLayout) bindings[0]
        , (Button) bindings[1]
        , (ServiceCardView) bindings[2]
        , (ScrollView) bindings[3]
        , (ImageView) bindings[4]
        , (SimpleDraweeView) bindings[5]
        , (SimpleDraweeView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]);
    this.mRoot.setTag(null);
    setRootTag(root);
    // Sets bit 0x40 so the first executeBindings fills every view and registers all five fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 1 is taken; any other id returns false so the caller knows it was not
    // handled.
    if (1 == variableId) {
      setViewModel((EventDetailViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable EventDetailViewModel viewModel) {
    this.mServiceModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(1);
    // Schedules executeBindings, which sees bit 0x20 and redraws all five views from the new
    // model.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField reports a new value with field id 0.
    if (fieldId != 0 || localFieldId < 0 || localFieldId > 4)
      return false;
    synchronized(this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  private String read(int slot, ObservableField<String> field) {
    // Registering on every read moves the slot to the current model's field, so the fields of a
    // replaced model stop marking this binding dirty; a null field clears the slot and yields
    // null.
    updateRegistration(slot, field);
    return field == null ? null : field.get();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Zeroing under the lock means a change reported during the pass sets fresh bits and leads
      // to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EventDetailViewModel viewModel = mServiceModel;
    // Bit 0x20 (new model) or 0x40 (invalidateAll) forces all five views; otherwise only bits 0x1
    // to 0x10 choose which views to set.
    boolean all = (dirtyFlags & 0x60L) != 0;
    if (all || (dirtyFlags & 0x1L) != 0)
      TextViewBindingAdapter.setText(this.mTitle, read(0, viewModel == null ? null : viewModel.getTitle()));
    if (all || (dirtyFlags & 0x2L) != 0)
      TextViewBindingAdapter.setText(this.mSubtitle, read(1, viewModel == null ? null : viewModel.getDescription()));
    if (all || (dirtyFlags & 0x4L) != 0)
      TextViewBindingAdapter.setText(this.mFooter, read(2, viewModel == null ? null : viewModel.getFooter()));
    if (all || (dirtyFlags & 0x8L) != 0)
      BindingUtils.setImageUrl(this.mImageLeft, read(3, viewModel == null ? null : viewModel.getLeftLogo()));
    if (all || (dirtyFlags & 0x10L) != 0)
      BindingUtils.setImageUrl(this.mImageRight, read(4, viewModel == null ? null : viewModel.getRightLogo()));
  }
}
