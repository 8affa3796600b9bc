package com.common.architecture.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel.ParameterField;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hosts one fragment named by the extra "fragment" (class name), with the extra "bundle" as its
 * arguments. Fragments are built through their (String pageNode) constructor when they have one,
 * with the extra ParameterField.PAGE_NODE, else through the no-arg one; this also holds when the
 * fragment manager rebuilds them after a restart.
 */
public class ContainerActivity extends AppCompatActivity {

    private static final String FRAGMENT_TAG = "content_fragment_tag";

    protected String pageNode;
    private Runnable onBackPressedListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        pageNode = getIntent().getStringExtra(ParameterField.PAGE_NODE);
        getSupportFragmentManager().setFragmentFactory(new PageNodeFragmentFactory());
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String fragmentName = getIntent().getStringExtra(ParameterField.FRAGMENT);
            if (fragmentName == null) {
                throw new IllegalArgumentException("ContainerActivity needs the extra " + ParameterField.FRAGMENT);
            }
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName);
            fragment.setArguments(getIntent().getBundleExtra(ParameterField.BUNDLE));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, FRAGMENT_TAG)
                    .commitNow();
        }
    }

    /** Runs on a back press that the hosted fragment did not consume, before the activity goes back. */
    public void setOnBackPressedListener(Runnable listener) {
        onBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null && fragmentHandlesBack(fragment)) {
            return;
        }
        if (onBackPressedListener != null) {
            onBackPressedListener.run();
        }
        super.onBackPressed();
    }

    /** Asks the fragment's public boolean handleOnBackPressed(), if it has one. */
    private static boolean fragmentHandlesBack(Fragment fragment) {
        Method method;
        try {
            method = fragment.getClass().getMethod("handleOnBackPressed");
        } catch (NoSuchMethodException e) {
            return false;
        }
        try {
            return Boolean.TRUE.equals(method.invoke(fragment));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private class PageNodeFragmentFactory extends FragmentFactory {
        @NonNull
        @Override
        public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
            Class<? extends Fragment> fragmentClass = loadFragmentClass(classLoader, className);
            try {
                return fragmentClass.getConstructor(String.class).newInstance(pageNode);
            } catch (NoSuchMethodException e) {
                return super.instantiate(classLoader, className);
            } catch (ReflectiveOperationException e) {
                throw new Fragment.InstantiationException("Unable to instantiate fragment " + className, e);
            }
        }
    }
}
