/*
 * Requests runtime permissions and reports one result per request to an OnPermissionListener.
 * request records the list and checks it, and whatever is missing goes to a headless
 * PermissionFragment that asks the system in its onCreate and passes grant and activity results
 * back to its owner. The owner then reports the result, or opens a settings dialog when every
 * refusal is permanent. removeFragment and onDestroy cut the link both ways.
 */
package com.sylarix.androidframe.permission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.sylarix.androidframe.permission.base.OnPermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限申请。已全部授予时直接回调成功；否则由一个无界面的 Fragment 向系统申请，
 * 结果回到 OnPermissionListener。被拒且不再询问时可前往设置页，返回后（onActivityResult）
 * 重新检查。Context 不属于任何 FragmentActivity 时只做检查。
 */
public class U1CityPermission {

    /**
     * Request code of the system permission dialog; the settings page uses SETTINGS_CODE, so the
     * two returns are told apart.
     */
    private static final int REQUEST_CODE = 0x3A1;
    private static final int SETTINGS_CODE = 0x3A2;
    private static final String FRAGMENT_TAG = "U1CityPermission";

    private final Context mContext;
    private OnPermissionListener mListener;
    /**
     * The list of the latest request, read by every re-check; with an empty list nothing is denied
     * and success is reported at once.
     */
    private String[] mPermissions = new String[0];
    private PermissionFragment mFragment;

    private U1CityPermission(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
    }

    public void request(String[]... groups) {
        // Keeps first-seen order and drops duplicates: request(CAMERA, LOCATION, CAMERA) asks for
        // CAMERA, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION.
        Set<String> permissions = new LinkedHashSet<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        request(new ArrayList<>(permissions));
    }

    public void request(List<String> permissions) {
        mPermissions = permissions.toArray(new String[0]);
        List<String> denied = deniedPermissions();
        // All already granted: success is reported synchronously and no fragment is added.
        if (denied.isEmpty()) {
            notifyResult(true);
            return;
        }
        FragmentActivity activity = findActivity(mContext);
        // Without a FragmentActivity nothing can host the request, so missing permissions count as
        // a failure.
        if (activity == null || activity.isFinishing()) {
            notifyResult(false);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Only one helper fragment is in flight; an older one is removed and unlinked, so its late
        // answer is dropped.
        removeFragment();
        mFragment = new PermissionFragment();
        mFragment.owner = this;
        // Only the still-missing permissions are asked; onRequestResult relies on grantResults[i]
        // matching pending[i].
        mFragment.pending = denied.toArray(new String[0]);
        // Allowing state loss keeps the commit from throwing after the activity has saved its
        // state.
        manager.beginTransaction().add(mFragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Re-checks the permissions after the settings page opened by this object returns.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SETTINGS_CODE) {
            removeFragment();
            // The whole list is re-checked, since any permission may have changed on the settings
            // page.
            notifyResult(deniedPermissions().isEmpty());
        }
    }

    /**
     * Drops the listener and the helper fragment; no result arrives afterwards.
     */
    public void onDestroy() {
        mListener = null;
        removeFragment();
    }

    private List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void onRequestResult(PermissionFragment fragment, int[] grantResults) {
        // An empty array, as returned when the request is interrupted, counts as not granted.
        boolean granted = grantResults.length > 0;
        boolean canAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // False here means the refusal is marked not to ask again, so canAskAgain stays
                // false only when every refused permission is in that state.
                canAskAgain |= fragment.shouldShowRequestPermissionRationale(fragment.pending[i]);
            }
        }
        // Example: CAMERA refused once gives a rationale of true, so failure is reported at once;
        // refused with do-not-ask-again while attached, the settings dialog opens and the fragment
        // stays to receive the settings result.
        if (granted || canAskAgain || fragment.getActivity() == null) {
            removeFragment();
            notifyResult(granted);
        } else {
            askForSettings(fragment);
        }
    }

    private void askForSettings(final PermissionFragment fragment) {
        // Not cancelable, so one of the two buttons decides the result.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage("缺少必要的权限，请在设置中开启")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mContext.getPackageName(), null));
                        // Started from the fragment so the return reaches its onActivityResult,
                        // which forwards SETTINGS_CODE to the re-check.
                        fragment.startActivityForResult(intent, SETTINGS_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeFragment();
                        notifyResult(false);
                    }
                })
                .show();
    }

    private void notifyResult(boolean granted) {
        if (mListener == null) {
            return;
        }
        if (granted) {
            mListener.onPermissionSuccessful();
        } else {
            mListener.onPermissionFailure();
        }
    }

    private void removeFragment() {
        if (mFragment != null) {
            // Null while the fragment is not attached; the owner link is still cut so no callback
            // follows.
            FragmentManager manager = mFragment.getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(mFragment).commitAllowingStateLoss();
            }
            mFragment.owner = null;
            mFragment = null;
        }
    }

    private static FragmentActivity findActivity(Context context) {
        // Walks the wrapper chain; an Activity is itself a ContextWrapper, so a FragmentActivity
        // is found before its base context is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Headless fragment that asks the system and receives its answers.
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Set by request before the fragment is added; null once unlinked or when the system
         * recreates the fragment.
         */
        private U1CityPermission owner;
        private String[] pending;
        /**
         * Keeps onCreate from asking twice on the same instance.
         */
        private boolean asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                // Recreated by the system without its owner: nothing to report to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (!asked) {
                asked = true;
                requestPermissions(pending, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE && owner != null) {
                owner.onRequestResult(this, grantResults);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (owner != null) {
                owner.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The listener is optional; without one the request still runs but no result is delivered.
     */
    public static class Builder {
        private final Context context;
        private OnPermissionListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnPermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public U1CityPermission build() {
            return new U1CityPermission(this);
        }
    }
}
