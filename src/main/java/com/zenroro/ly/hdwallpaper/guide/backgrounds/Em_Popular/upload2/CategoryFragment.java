/*
 * Builds a screen with a category list and a language strip, both tied to one categoryId, and
 * loads their data through two repositories. onCreateView inflates the layout, builds both
 * adapters from the repositories' lists, and wires item clicks to selection listeners. loadAllData
 * then shows each spinner and starts a request whose callback hides the spinner and redraws the
 * matching adapter. The callbacks reach rootView and the adapters through the static accessors, so
 * a load must not start before onCreateView.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters.CategoryAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters.LangAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.CategoryRepository;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.LanguageRepository;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows two lists for one categoryId: categories in a one-column grid and languages in a
 * horizontal strip. Create it through factory.create so categoryId is set before onCreateView runs.
 */
public final class CategoryFragment extends Fragment {
    public static final Factory factory = new Factory();
    /**
     * Assigned in onCreateView; until then the accessor and the loads throw.
     */
    public CategoryAdapter catAdapter;
    public View rootView;
    public LangAdapter langAdapter;
    /**
     * Stays 0 if the fragment was built without the factory and without arguments.
     */
    public int categoryId;
    /**
     * Only cleared in clearViewCache; the shown code never assigns it, so the null check there
     * matters.
     */
    public HashMap viewCache;

    /**
     * Static accessors for the callbacks; each throws while its field is still null, that is,
     * before onCreateView has assigned it.
     */
    public static final CategoryAdapter getCategoryAdapter(CategoryFragment fragment) {
        CategoryAdapter adapter = fragment.catAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("catAdapter");
            throw null;
        }
        return adapter;
    }

    public static final LangAdapter getLanguageAdapter(CategoryFragment fragment) {
        LangAdapter adapter = fragment.langAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("langAdapter");
            throw null;
        }
        return adapter;
    }

    public static final View getRootView(CategoryFragment fragment) {
        View view = fragment.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        return view;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }


    /**
     * Needs rootView, so call only after onCreateView. Categories are requested before languages.
     */
    public final void loadAllData() {
        loadCategories();
        loadLanguages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics;
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false, so the fragment manager adds the view to the container itself.
        View inflated = inflater.inflate(R.layout.fragment_category, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "inflater.inflate(R.layou\u2026tegory, container, false)");
        this.rootView = inflated;
        // Arguments win over the value the factory wrote into the field, so a fragment recreated
        // from its arguments keeps its id.
        if (getArguments() != null) {
            this.categoryId = getArguments().getInt("categoryId");
        }
        FragmentActivity activity = getActivity();
        // A fragment not attached to an activity fails here, before any adapter is built.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        FragmentActivity adapterActivity = getActivity();
        if (adapterActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(adapterActivity, "activity!!");
        int catCategoryId = this.categoryId;
        CategoryRepository categoryRepository = CategoryRepository.provider.getInstance();
        if (categoryRepository == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The adapter gets the repository's list as returned now; CategoryCallback later only
        // calls notifyDataSetChanged, so the adapter redraws whatever that list then holds.
        this.catAdapter = new CategoryAdapter(adapterActivity, catCategoryId, categoryRepository.getCategories());
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerCategory);
        // One span with every item taking one span puts each category on its own full-width row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        CategoryAdapter catAdapter = this.catAdapter;
        if (catAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("catAdapter");
            throw null;
        }
        recyclerView.setAdapter(catAdapter);
        CategoryAdapter catAdapterForClicks = this.catAdapter;
        if (catAdapterForClicks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("catAdapter");
            throw null;
        }
        // Clicks go to a listener that holds this fragment.
        catAdapterForClicks.setOnItemClickListener(new CategorySelectListener(this));

        FragmentActivity langActivity = getActivity();
        if (langActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // false keeps items in normal order.
        LinearLayoutManager langLayoutManager = new LinearLayoutManager(langActivity, LinearLayoutManager.HORIZONTAL, false);
        metrics = new DisplayMetrics();
        Activity windowActivity = getActivity();
        if (windowActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(windowActivity, "activity!!");
        WindowManager windowManager = windowActivity.getWindowManager();
        Intrinsics.checkExpressionValueIsNotNull(windowManager, "activity!!.windowManager");
        // The screen width in pixels is passed to LangAdapter.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        FragmentActivity langAdapterActivity = getActivity();
        if (langAdapterActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(langAdapterActivity, "activity!!");
        int langCategoryId = this.categoryId;
        LanguageRepository languageRepository = LanguageRepository.provider.getInstance();
        if (languageRepository == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Built like the category adapter: same activity, the same categoryId, and the
        // repository's current list.
        this.langAdapter = new LangAdapter(langAdapterActivity, langCategoryId, screenWidth, languageRepository.getLanguages());
        View langListRoot = this.rootView;
        if (langListRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        recyclerView = langListRoot.findViewById(R.id.recyclerLang);
        recyclerView.setLayoutManager(langLayoutManager);
        LangAdapter langAdapter = this.langAdapter;
        if (langAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("langAdapter");
            throw null;
        }
        recyclerView.setAdapter(langAdapter);
        LangAdapter langAdapterForClicks = this.langAdapter;
        if (langAdapterForClicks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("langAdapter");
            throw null;
        }
        // Clicks in the language strip go to a separate listener that also holds this fragment.
        langAdapterForClicks.setOnItemClickListener(new LanguageSelectListener(this));
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        // Nothing is loaded here; loadAllData has to be called separately once the view exists.
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view.
        clearViewCache();
    }

    /**
     * Public, so it can reload categories alone. It throws if rootView is still null, and it shows
     * the spinner before the request so that CategoryCallback can hide it on success or error.
     */
    public final void loadCategories() {
        View view = this.rootView;
        if (view != null) {
            ProgressBar progressBar = view.findViewById(R.id.progressLoadCategory);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressLoadCategory");
            progressBar.setVisibility(View.VISIBLE);
            CategoryRepository categoryRepository = CategoryRepository.provider.getInstance();
            if (categoryRepository == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            categoryRepository.loadCategories(this.categoryId, new CategoryCallback(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("v");
        throw null;
    }
    /**
     * Private and reached only through loadAllData. It shows the progressLang spinner that
     * LanguageCallback hides again.
     */
    private final void loadLanguages() {
        View view = this.rootView;
        if (view != null) {
            ProgressBar progressBar = view.findViewById(R.id.progressLang);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressLang");
            progressBar.setVisibility(View.VISIBLE);
            LanguageRepository languageRepository = LanguageRepository.provider.getInstance();
            if (languageRepository == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            languageRepository.loadLanguages(this.categoryId, new LanguageCallback(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("v");
        throw null;
    }


    /**
     * Holds no state; its only job is create.
     */
    public static final class Factory {
        public Factory() {
        }

        /**
         * Sets categoryId before the fragment is attached; onCreateView and both loads read it.
         */
        public final CategoryFragment create(int categoryId) {
            CategoryFragment fragment = new CategoryFragment();
            // Written straight into the field as well, so a fragment used before the system
            // restores its arguments still has the id.
            fragment.categoryId = categoryId;
            // Also kept in the arguments, which a fragment recreated by the system gets back.
            Bundle arguments = new Bundle();
            arguments.putInt("categoryId", categoryId);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
