/*
 * Binds the uikit_fragment_base_list layout, exposing a recycler view, a search view and a refresh
 * layout as typed fields. inflate builds the tree and hands its root to bind. bind looks up the
 * three children by ID and wraps them with the LinearLayoutCompat root. If a lookup fails, bind
 * reports the first missing ID.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitSearchView;
import com.hyphenate.easeui.widget.RefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitFragmentBaseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ChatUIKitSearchView searchBar;

  @NonNull
  public final RefreshLayout srlContactRefresh;

  private UikitFragmentBaseListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvList, @NonNull ChatUIKitSearchView searchBar,
      @NonNull RefreshLayout srlContactRefresh) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.searchBar = searchBar;
    this.srlContactRefresh = srlContactRefresh;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; it must be non-null when attachToParent is true because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.uikit_fragment_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitFragmentBaseListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break names the first missing child; if rv_list and
    // search_bar exist but srl_contact_refresh does not, the message names srl_contact_refresh.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ChatUIKitSearchView searchBar = (ChatUIKitSearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.srl_contact_refresh;
      RefreshLayout srlContactRefresh = (RefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlContactRefresh == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast needs a LinearLayoutCompat at
      // the top of the layout.
      return new UikitFragmentBaseListBinding((LinearLayoutCompat) rootView, rvList, searchBar,
          srlContactRefresh);
    }
    // The ID is resolved to its resource name only here, on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
