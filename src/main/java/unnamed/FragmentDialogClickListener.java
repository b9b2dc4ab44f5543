package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.base.BaseFragment;

/**
 * Dialog click listener bound to one BaseFragment. Each click is forwarded with its dialog and
 * button index to that fragment's onDialogButtonClick, and the fragment stays referenced for as
 * long as the listener is.
 */
public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
  private final BaseFragment fragment;

  private FragmentDialogClickListener(BaseFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(BaseFragment fragment) {
    return new FragmentDialogClickListener(fragment);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    fragment.onDialogButtonClick(dialog, which);
  }
}
