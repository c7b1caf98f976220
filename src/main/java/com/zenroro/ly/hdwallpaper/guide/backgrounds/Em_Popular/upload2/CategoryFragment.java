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
import androidx.fragment.app.d;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters.category.list.CategoryAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters.category.list.LangAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.CategoryRepository;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.LanguageRepository;

import java.util.HashMap;

import kotlin.y.d.j_2;

/**
 * Shows two lists for one categoryId: categories in a one-column grid and languages in a
 * horizontal strip. Create it through Factory.create so categoryId is set before f0 runs.
 */
public final class CategoryFragment extends Fragment {
    public static final Factory Factory = new Factory();
    public CategoryAdapter catAdapter;
    public View rootView;
    public LangAdapter langAdapter;
    public int categoryId;
    /**
     * viewCache may stay null; clearViewCache then does nothing.
     */
    public HashMap viewCache;

    /**
     * Static accessors for the callbacks; each throws while its field is still null, that is,
     * before f0 has assigned it.
     */
    public static final CategoryAdapter getCategoryAdapter(CategoryFragment fragment) {
        CategoryAdapter adapter = fragment.catAdapter;
        if (adapter == null) {
            j_2.j("catAdapter");
            throw null;
        }
        return adapter;
    }

    public static final LangAdapter getLanguageAdapter(CategoryFragment fragment) {
        LangAdapter adapter = fragment.langAdapter;
        if (adapter == null) {
            j_2.j("langAdapter");
            throw null;
        }
        return adapter;
    }

    public static final View getRootView(CategoryFragment fragment) {
        View view = fragment.rootView;
        if (view == null) {
            j_2.j("v");
            throw null;
        }
        return view;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    /**
     * Needs rootView, so call only after f0. Categories are requested before languages.
     */
    public final void loadAllData() {
        loadCategories();
        loadLanguages();
    }

    @Override
    public View f0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DisplayMetrics metrics;
        j_2.c(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
        j_2.b(inflate, "inflater.inflate(R.layou\u2026tegory, container, false)");
        this.rootView = inflate;
        d activity = h();
        if (activity == null) {
            j_2.g();
            throw null;
        }
        d adapterActivity = h();
        if (adapterActivity == null) {
            j_2.g();
            throw null;
        }
        j_2.b(adapterActivity, "activity!!");
        // The same categoryId goes to both adapters and to both repository loads.
        int catCategoryId = this.categoryId;
        CategoryRepository categoryRepository = CategoryRepository.Companion.getInstance();
        if (categoryRepository == null) {
            j_2.g();
            throw null;
        }
        // Both repository singletons must exist before the view is built; a null instance throws
        // here.
        this.catAdapter = new CategoryAdapter(adapterActivity, catCategoryId, categoryRepository.getCategories());
        View view = this.rootView;
        if (view == null) {
            j_2.j("v");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerCategory);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        // Every position takes the single span of a one-span grid, so each category fills a full
        // row.
        layoutManager.h3(new GridLayoutManager.c() {
            @Override
            public int f(int position) {
                int column = position % 5;
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        CategoryAdapter catAdapter = this.catAdapter;
        if (catAdapter == null) {
            j_2.j("catAdapter");
            throw null;
        }
        recyclerView.setAdapter(catAdapter);
        CategoryAdapter catAdapter2 = this.catAdapter;
        if (catAdapter2 == null) {
            j_2.j("catAdapter");
            throw null;
        }
        catAdapter2.setOnCategoryClickListener(new CategoryClickListener(this));

        d activity2 = h();
        if (activity2 == null) {
            j_2.g();
            throw null;
        }
        // Orientation 0 is horizontal; false keeps items in normal order.
        LinearLayoutManager langLayoutManager = new LinearLayoutManager(activity2, 0, false);
        metrics = new DisplayMetrics();
        Activity activity3 = h();
        if (activity3 == null) {
            j_2.g();
            throw null;
        }
        j_2.b(activity3, "activity!!");
        WindowManager windowManager = activity3.getWindowManager();
        j_2.b(windowManager, "activity!!.windowManager");
        // The language adapter receives the screen width in pixels from the default display's
        // metrics.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int i = metrics.widthPixels;
        d activity4 = h();
        if (activity4 == null) {
            j_2.g();
            throw null;
        }
        j_2.b(activity4, "activity!!");
        int langCategoryId = this.categoryId;
        LanguageRepository languageRepository = LanguageRepository.Companion.getInstance();
        if (languageRepository == null) {
            j_2.g();
            throw null;
        }
        this.langAdapter = new LangAdapter(activity4, langCategoryId, i, languageRepository.getLanguages());
        View view2 = this.rootView;
        if (view2 == null) {
            j_2.j("v");
            throw null;
        }
        recyclerView = (RecyclerView) view2.findViewById(R.id.recyclerLang);
        recyclerView.setLayoutManager(langLayoutManager);
        LangAdapter langAdapter = this.langAdapter;
        if (langAdapter == null) {
            j_2.j("langAdapter");
            throw null;
        }
        recyclerView.setAdapter(langAdapter);
        LangAdapter langAdapter2 = this.langAdapter;
        if (langAdapter2 == null) {
            j_2.j("langAdapter");
            throw null;
        }
        // Both click listeners receive this fragment and are attached after setAdapter.
        langAdapter2.setOnLanguageClickListener(new LanguageClickListener(this));
        View view3 = this.rootView;
        if (view3 == null) {
            j_2.j("v");
            throw null;
        }
        return view3;
    }

    /**
     * Clears viewCache after the superclass call.
     */
    @Override
    public void i0() {
        super.i0();
        clearViewCache();
    }

    /**
     * Shows the spinner before the request; CategoryCallback hides it on both success and error.
     * Throws if rootView is still null.
     */
    public final void loadCategories() {
        View view = this.rootView;
        if (view != null) {
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressLoadCategory);
            j_2.b(progressBar, "v.progressLoadCategory");
            progressBar.setVisibility(View.VISIBLE);
            CategoryRepository categoryRepository = CategoryRepository.Companion.getInstance();
            if (categoryRepository == null) {
                j_2.g();
                throw null;
            }
            categoryRepository.loadCategories(this.categoryId, new CategoryCallback(this));
            return;
        }
        j_2.j("v");
        throw null;
    }
    /**
     * Same pattern for languages; LanguageCallback hides progressLang on either outcome.
     */
    private final void loadLanguages() {
        View view = this.rootView;
        if (view != null) {
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressLang);
            j_2.b(progressBar, "v.progressLang");
            progressBar.setVisibility(View.VISIBLE);
            LanguageRepository languageRepository = LanguageRepository.Companion.getInstance();
            if (languageRepository == null) {
                j_2.g();
                throw null;
            }
            languageRepository.loadLanguages(this.categoryId, new LanguageCallback(this));
            return;
        }
        j_2.j("v");
        throw null;
    }


    public static final class Factory {
        public Factory() {
        }

        /**
         * Sets categoryId before the fragment is attached; f0 and both loads read it.
         */
        public final CategoryFragment create(int categoryId) {
            CategoryFragment fragment = new CategoryFragment();
            fragment.categoryId = categoryId;
            return fragment;
        }
    }
}
