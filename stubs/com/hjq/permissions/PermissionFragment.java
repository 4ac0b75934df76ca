// Stand-in for the permission library's request fragment: a plain android.app.Fragment.
package com.hjq.permissions;

import android.app.Fragment;

public class PermissionFragment extends Fragment {
}
