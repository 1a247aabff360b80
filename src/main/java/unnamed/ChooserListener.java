/*
 * Handles item clicks, clicks, long clicks and popup dismissal for an ActivityChooserView through
 * one object. A click on any view other than the chooser's f or d, or a long click on any view
 * other than f, raises IllegalArgumentException. On dismiss it first forwards to the chooser's j
 * listener, then tells the popup's menu that it is no longer visible.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActivityChooserView;

public final class ChooserListener
    implements AdapterView.OnItemClickListener,
    View.OnClickListener,
    View.OnLongClickListener,
    PopupWindow.OnDismissListener {

  /**
   * The chooser whose views and data model every callback reads; it is set once in the
   * constructor.
   */
  public final ActivityChooserView chooserView;

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ((ChooserDataModel) parent.getAdapter()).getClass();
    ActivityChooserView parentView = this.chooserView;
    parentView.a();
    parentView.a.getClass();
    throw null;
  }

  @Override
  public final void onClick(View clickedView) {
    ActivityChooserView parentView = this.chooserView;
    ChooserDataModel dataModel = parentView.a;
    if (clickedView == parentView.f) {
      parentView.a();
      dataModel.getClass();
      throw null;
    }
    if (clickedView == parentView.d) {
      dataModel.getClass();
      throw new IllegalStateException("No data model. Did you call #setDataModel?");
    }
    throw new IllegalArgumentException();
  }

  @Override
  public final boolean onLongClick(View pressedView) {
    ActivityChooserView parentView = this.chooserView;
    if (pressedView == parentView.f) {
      parentView.a.getClass();
      throw null;
    }
    throw new IllegalArgumentException();
  }

  @Override
  public final void onDismiss() {
    // Any link in the chain g, holder, menu may be null; the visibility call happens only when all
    // three are present.
    ActivityChooserView parentView = this.chooserView;
    PopupWindow.OnDismissListener dismissListener = parentView.j;
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }

    ChooserPopup popup = parentView.g;
    if (popup != null) {
      PopupHolder popupHolder = popup.holder;

      if (popupHolder != null) {
        MenuController menu = popupHolder.menu;

        if (menu != null) {
          menu.notifyVisibility(false);
        }
      }
    }
  }

  public ChooserListener(ActivityChooserView chooserView) {
    this.chooserView = chooserView;
  }
}
