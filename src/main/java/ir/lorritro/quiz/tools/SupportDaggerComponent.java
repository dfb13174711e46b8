/*
 * Builds and wires a dependency graph for the support screens as nested component classes, each
 * holding references to its parent components. Builder takes an ApplicationContextModule and
 * creates SingletonComponentImpl, which lazily creates and caches one SessionStore and one Gson.
 * The singleton hands out builders for activity-retained components, those for activity
 * components, and those for fragment components. Activity and fragment components pass a
 * view-model component builder to the view-model factory machinery. Each builder needs its
 * required input set before build, and "switching providers" map an integer id to the object that
 * id creates.
 */
package ir.lorritro.quiz.tools;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import adapter.FaqsListAdapter;
import adapter.TicketAdapter;
import adapters.FaqsCategoriesAdapter;

import chat.adapters.ChatAdapter;
import chat.adapters.ReadyAnswersAdapter;
import chatui.ChatFragmentInjector;
import app.common.SessionStore;
import com.example.myquizesupport.ui.SupportMainActivity;
import com.example.myquizesupport.ui.chat.ChatFragment;
import com.example.myquizesupport.ui.faq.FAQSCategoryFragment;
import com.example.myquizesupport.ui.faq.FAQSListFragment;
import com.example.myquizesupport.ui.faq.FaqsAnswerFragment;
import com.example.myquizesupport.ui.login.Login;
import com.example.myquizesupport.ui.support.SupportFragment;
import com.example.myquizesupport.viewmodel.ChatViewModel;
import com.example.myquizesupport.viewmodel.FAQSCategoryViewModel;
import com.example.myquizesupport.viewmodel.FAQSListViewModel;
import com.example.myquizesupport.viewmodel.LoginViewModel;
import com.example.myquizesupport.viewmodel.SupportBaseVM;
import com.example.myquizesupport.viewmodel.SupportViewModel;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import faq.FAQSCategoryFragmentInjector;
import faq.FAQSListFragmentInjector;
import login.LoginInjector;
import modules.GsonModule;
import modules.SessionStoreModule;
import support.SupportFragmentInjector;
import viewmodels.ChatViewModelFactory;
import viewmodels.ChatViewModelKey;
import viewmodels.FAQSCategoryViewModelFactory;
import viewmodels.FAQSCategoryViewModelKey;
import viewmodels.FAQSListViewModelFactory;
import viewmodels.FAQSListViewModelKey;
import viewmodels.LoginViewModelFactory;
import viewmodels.LoginViewModelKey;
import viewmodels.SupportBaseVMFactory;
import viewmodels.SupportBaseVMInjector;
import viewmodels.SupportBaseVMKey;
import viewmodels.SupportViewModelKey;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * Dependency graph of the support screens: singleton, activity-retained, activity,
 * fragment and view-model scopes.
 */
public abstract class SupportDaggerComponent {


    /**
     * Passing a null marker only selects the delegating constructor, so this equals new Builder().
     */
    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static final class Builder {
        public ApplicationContextModule appModule;

        public Builder(BuilderModuleMarker marker) {
            this();
        }

        /**
         * Must be called before build2; a null module is rejected at once with a
         * NullPointerException by checkNotNull.
         */
        public Builder setAppModule(ApplicationContextModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws IllegalStateException when setAppModule was never called. Each call creates a
         * separate singleton component, so two builds hold two independent cached SessionStore and
         * Gson instances.
         */
        public BaseInjectableComponent build2() {
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            return new SingletonComponentImpl(appModule, null);
        }

        public Builder() {
        }
    }

    /**
     * Each build creates a fresh retained component that shares the given singleton component.
     */
    public static final class ActivityRetainedComponentBuilderImpl
            implements ActivityRetainedComponentBuilder {
        public final SingletonComponentImpl singletonComponent;

        public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                                                ViewModelModuleMarker viewModelFactoriesModule) {
            this(singletonComponent);
        }

        @Override
        public BaseFragment build() {
            return new ActivityRetainedComponentImpl(singletonComponent, null);
        }

        public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }
    }

    public static final class ActivityRetainedComponentImpl
            extends BaseFragment {
        public final SingletonComponentImpl singletonComponent;

        public final ActivityRetainedComponentImpl componentImpl = this;

        /**
         * Wrapped in DoubleCheck, so the lifecycle object is created on the first
         * getActivityRetainedLifecycle call and the same one is returned after that, per retained
         * component.
         */
        public Provider managerProvider;

        public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent,
                                             FragmentModuleMarker activityRetainedModule) {
            this(singletonComponent);
        }

        public final void initialize() {
            this.managerProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider(singletonComponent, componentImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) managerProvider.get();
        }

        /**
         * Returns a new builder each call; activity must be supplied on it before build.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilderImpl(singletonComponent, componentImpl, null);
        }

        /**
         * singletonComponent is assigned before initialize because the provider created there
         * captures that field. componentImpl is already non-null, since field initializers run
         * before the constructor body.
         */
        public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
            initialize();
        }

        public static final class ActivityRetainedSwitchingProvider implements Provider {
            public final SingletonComponentImpl singletonComponent;

            public final ActivityRetainedComponentImpl componentImpl;

            public final int id;

            public ActivityRetainedSwitchingProvider(SingletonComponentImpl singletonComponent,
                                                     ActivityRetainedComponentImpl componentImpl, int id) {
                this.singletonComponent = singletonComponent;
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Only id 0 is defined, and initialize passes only 0; any other id throws
                // AssertionError.
                switch (id) {
                    case 0:
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        public final SingletonComponentImpl singletonComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public Activity activity;

        public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                                        ActivityRetainedComponentImpl activityRetainedComponent, ActivityModuleMarker activityModule) {
            this(singletonComponent, activityRetainedComponent);
        }

        /**
         * A null activity is rejected here with a NullPointerException, and build throws
         * IllegalStateException if this was never called.
         */
        @Override
        public ActivityComponentBuilderImpl activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public BaseComponentActivity build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity, null);
        }

        public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                                        ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    public static final class ActivityComponentImpl extends BaseComponentActivity {
        public final SingletonComponentImpl singletonComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final ActivityComponentImpl componentImpl = this;

        public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
                                     ActivityRetainedComponentImpl activityRetainedComponent, Activity activity,
                                     ActivityRetainedModuleMarker marker) {
            this(singletonComponent, activityRetainedComponent, activity);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, componentImpl, null);
        }

        /**
         * Builds a new six-element set of view-model keys on every call, one key from each key
         * class.
         */
        public Set<String> getViewModelKeys() {
            return SetBuilder.<String>newSetBuilder(6).add(ChatViewModelKey.provide()).add(FAQSCategoryViewModelKey.provide()).add(FAQSListViewModelKey.provide()).add(LoginViewModelKey.provide()).add(SupportBaseVMKey.provide()).add(SupportViewModelKey.provide()).build();
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the key set with a new view-model component builder bound to this activity's
            // singleton and retained components, so created view models share those parents'
            // cached objects.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent, null));
        }

        @Override
        public void injectSupportMainActivity(SupportMainActivity supportMainActivity) {

        }

        public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
                                     ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    public static final class FragmentComponentBuilderImpl
            implements FragmentComponentBuilder {
        public final SingletonComponentImpl singletonComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final ActivityComponentImpl activityComponent;

        public Fragment fragment;

        public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                                        ActivityRetainedComponentImpl activityRetainedComponent,
                                        ActivityComponentImpl activityComponent, ServiceModuleMarker serviceModule) {
            this(singletonComponent, activityRetainedComponent, activityComponent);
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Requires fragment(...) to have been called first, or checkBuilderRequirement throws
         * IllegalStateException.
         */
        @Override
        public BaseScreen build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment, null);
        }

        public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                                        ActivityRetainedComponentImpl activityRetainedComponent,
                                        ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
    }

    public static final class FragmentComponentImpl extends BaseScreen {
        public final SingletonComponentImpl singletonComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final ActivityComponentImpl activityComponent;

        public final FragmentComponentImpl componentImpl = this;

        public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
                                     ActivityRetainedComponentImpl activityRetainedComponent,
                                     ActivityComponentImpl activityComponent, Fragment fragment,
                                     SingletonModuleMarker marker) {
            this(singletonComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the host activity component, so a fragment resolves view models through
            // the same key set and builder path as its activity.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        /**
         * Creates a new adapter on each call, built with the application context taken from the
         * singleton's appModule rather than the fragment's context.
         */
        public final FaqsCategoriesAdapter createFAQSRepository() {
            return new FaqsCategoriesAdapter(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getAppModule(singletonComponent)));
        }

        @Override
        public void injectFAQSCategoryScreen(FAQSCategoryFragment fragment) {
            injectFAQSCategoryFragment(fragment);
        }

        public final FAQSCategoryFragment injectFAQSCategoryFragment(FAQSCategoryFragment instance) {
            // The repository is created fresh for this fragment. The SessionStore comes from the
            // singleton's cached provider, so every fragment and view model under one singleton
            // component shares it.
            FAQSCategoryFragmentInjector.injectRepository(instance, createFAQSRepository());
            FAQSCategoryFragmentInjector.injectSessionStore(instance, (SessionStore) SingletonComponentImpl.getPrimaryProvider(singletonComponent).get());
            return instance;
        }

        @Override
        public void injectFAQSListScreen(FAQSListFragment fragment) {
            injectFAQSListFragment(fragment);
        }

        public final FAQSListFragment injectFAQSListFragment(FAQSListFragment instance) {
            // Each injection receives its own new FaqsListAdapter.
            FAQSListFragmentInjector.injectAdapter(instance, new FaqsListAdapter());
            return instance;
        }

        @Override
        public void injectFaqsAnswerScreen(FaqsAnswerFragment fragment) {

        }

        @Override
        public void injectLoginScreen(Login login) {
            injectLogin(login);
        }

        public final Login injectLogin(Login instance) {
            // Login receives only the shared SessionStore.
            LoginInjector.injectSessionStore(instance, (SessionStore) SingletonComponentImpl.getPrimaryProvider(singletonComponent).get());
            return instance;
        }

        @Override
        public void injectSupportScreen(SupportFragment fragment) {
            injectSupportFragment(fragment);
        }

        public final SupportFragment injectSupportFragment(SupportFragment instance) {
            SupportFragmentInjector.injectAdapter(instance, new TicketAdapter());
            return instance;
        }

        /**
         * Built the same way as createFAQSRepository, with the application context and a new
         * instance per call.
         */
        public final ChatAdapter createChatRepository() {
            return new ChatAdapter(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getAppModule(singletonComponent)));
        }

        /**
         * The chat adapter gets the application context; the ready-answers adapter needs no
         * arguments. Each is new for every injected fragment.
         */
        public final ChatFragment injectChatFragment(ChatFragment instance) {
            ChatFragmentInjector.injectChatAdapter(instance, createChatRepository());
            ChatFragmentInjector.injectReadyAnswersAdapter(instance, new ReadyAnswersAdapter());
            return instance;
        }

        @Override
        public void injectChatScreen(ChatFragment chatFragment) {
            injectChatFragment(chatFragment);
        }

        public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
                                     ActivityRetainedComponentImpl activityRetainedComponent,
                                     ActivityComponentImpl activityComponent, Fragment fragment) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
    }

    /**
     * Both savedStateHandle and viewModelLifecycle must be called before build. The field names
     * are kept as they stand: lifecycleOwner holds the SavedStateHandle and savedStateHandleHolder
     * holds the ViewModelLifecycle.
     */
    public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        public SavedStateHandle lifecycleOwner;
        public final SingletonComponentImpl singletonComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public ViewModelLifecycle savedStateHandleHolder;

        public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                                         ActivityRetainedComponentImpl activityRetainedComponent,
                                         ViewModelBuilderMarker marker) {
            this(singletonComponent, activityRetainedComponent);
        }

        public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                                         ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle lifecycleOwner) {
            this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
            return this;
        }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public BaseInteractor build() {
            // The requirements are checked in order, so when both inputs are missing the
            // SavedStateHandle one is reported.
            Preconditions.checkBuilderRequirement(lifecycleOwner,
                    SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, lifecycleOwner,
                    savedStateHandleHolder, null);
        }
    }

    public static final class ViewModelComponentImpl extends BaseInteractor {
        public final SingletonComponentImpl singletonComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final ViewModelComponentImpl componentImpl = this;

        /**
         * These providers are not wrapped in DoubleCheck, so each get() constructs a new view
         * model rather than returning a cached one.
         */
        public Provider chatViewModelProvider;

        public Provider fAQSCategoryViewModelProvider;

        public Provider fAQSListViewModelProvider;

        public Provider loginViewModelProvider;

        public Provider supportBaseVMProvider;

        public Provider supportViewModelProvider;

        public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
                                      ActivityRetainedComponentImpl activityRetainedComponent,
                                      SavedStateHandle lifecycleOwnerParam, ViewModelLifecycle savedStateHandleHolderParam,
                                      ViewModelComponentMarker marker) {
            this(singletonComponent, activityRetainedComponent, lifecycleOwnerParam, savedStateHandleHolderParam);
        }

        public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
                                      ActivityRetainedComponentImpl activityRetainedComponent,
                                      SavedStateHandle lifecycleOwnerParam, ViewModelLifecycle savedStateHandleHolderParam) {
            // Parent references are assigned before initialize because every switching provider
            // created there reads them.
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            initialize(lifecycleOwnerParam, savedStateHandleHolderParam);

        }

        /**
         * Static bridges used by ViewModelSwitchingProvider cases 0 to 4 to reach the instance
         * inject methods of this component.
         */
        public static ChatViewModel callInjectChatViewModel(ViewModelComponentImpl component, ChatViewModel model) {
            return component.injectChatViewModel(model);
        }

        public static FAQSCategoryViewModel callInjectFAQSCategoryViewModel(ViewModelComponentImpl component, FAQSCategoryViewModel model) {
            return component.injectFAQSCategoryViewModel(model);
        }

        public static FAQSListViewModel callInjectFAQSListViewModel(ViewModelComponentImpl component, FAQSListViewModel model) {
            return component.injectFAQSListViewModel(model);
        }

        public static LoginViewModel callInjectLoginViewModel(ViewModelComponentImpl component, LoginViewModel model) {
            return component.injectLoginViewModel(model);
        }

        public static SupportBaseVM callInjectSupportBaseVM(ViewModelComponentImpl component, SupportBaseVM vm) {
            return component.injectSupportBaseVM(vm);
        }

        /**
         * The ids 0 to 5 given here must match the cases in ViewModelSwitchingProvider.get, or get
         * throws AssertionError.
         */
        public final void initialize(final SavedStateHandle lifecycleOwnerParam,
                                     final ViewModelLifecycle savedStateHandleHolderParam) {
            this.chatViewModelProvider = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, componentImpl, 0);
            this.fAQSCategoryViewModelProvider = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, componentImpl, 1);
            this.fAQSListViewModelProvider = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, componentImpl, 2);
            this.loginViewModelProvider = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, componentImpl, 3);
            this.supportBaseVMProvider = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, componentImpl, 4);
            this.supportViewModelProvider = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, componentImpl, 5);
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Builds a new six-entry map on each call, keyed by each view model's fully qualified
            // class name, with the matching provider from initialize as the value.
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(6).put("com.example.myquizesupport.viewmodel.ChatViewModel", chatViewModelProvider).put("com.example.myquizesupport.viewmodel.FAQSCategoryViewModel", fAQSCategoryViewModelProvider).put("com.example.myquizesupport.viewmodel.FAQSListViewModel", fAQSListViewModelProvider).put("com.example.myquizesupport.viewmodel.LoginViewModel", loginViewModelProvider).put("com.example.myquizesupport.viewmodel.SupportBaseVM", supportBaseVMProvider).put("com.example.myquizesupport.viewmodel.SupportViewModel", supportViewModelProvider).build();
        }

        public final ChatViewModel injectChatViewModel(ChatViewModel instance) {
            // SessionStore and Gson both come from the singleton's DoubleCheck providers, so every
            // view model under one singleton component receives the same two instances.
            SupportBaseVMInjector.injectSessionStore(instance, (SessionStore) SingletonComponentImpl.getPrimaryProvider(singletonComponent).get());
            SupportBaseVMInjector.injectGson(instance, (Gson) SingletonComponentImpl.getSecondaryProvider(singletonComponent).get());
            return instance;
        }

        public final FAQSCategoryViewModel injectFAQSCategoryViewModel(FAQSCategoryViewModel instance) {
            SupportBaseVMInjector.injectSessionStore(instance, (SessionStore) SingletonComponentImpl.getPrimaryProvider(singletonComponent).get());
            SupportBaseVMInjector.injectGson(instance, (Gson) SingletonComponentImpl.getSecondaryProvider(singletonComponent).get());
            return instance;
        }

        public final FAQSListViewModel injectFAQSListViewModel(FAQSListViewModel instance) {
            SupportBaseVMInjector.injectSessionStore(instance, (SessionStore) SingletonComponentImpl.getPrimaryProvider(singletonComponent).get());
            SupportBaseVMInjector.injectGson(instance, (Gson) SingletonComponentImpl.getSecondaryProvider(singletonComponent).get());
            return instance;
        }

        public final LoginViewModel injectLoginViewModel(LoginViewModel instance) {
            // Same two injections as the other view models, through SupportBaseVMInjector.
            SupportBaseVMInjector.injectSessionStore(instance, (SessionStore) SingletonComponentImpl.getPrimaryProvider(singletonComponent).get());
            SupportBaseVMInjector.injectGson(instance, (Gson) SingletonComponentImpl.getSecondaryProvider(singletonComponent).get());
            return instance;
        }

        public final SupportBaseVM injectSupportBaseVM(SupportBaseVM instance) {
            SupportBaseVMInjector.injectSessionStore(instance, (SessionStore) SingletonComponentImpl.getPrimaryProvider(singletonComponent).get());
            SupportBaseVMInjector.injectGson(instance, (Gson) SingletonComponentImpl.getSecondaryProvider(singletonComponent).get());
            return instance;
        }

        public static final class ViewModelSwitchingProvider implements Provider {
            public final SingletonComponentImpl singletonComponent;

            public final ActivityRetainedComponentImpl activityRetainedComponent;

            public final ViewModelComponentImpl viewModelComponent;

            public final int id;

            public ViewModelSwitchingProvider(SingletonComponentImpl singletonComponent,
                                              ActivityRetainedComponentImpl activityRetainedComponent,
                                              ViewModelComponentImpl viewModelComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // Worked case: id 3 calls LoginViewModelFactory.newInstance(), then
                // injectLoginViewModel sets the shared SessionStore and Gson and returns that same
                // instance.
                switch (id) {
                    case 0:
                        return ViewModelComponentImpl.callInjectChatViewModel(viewModelComponent, ChatViewModelFactory.newInstance());

                    case 1:
                        return ViewModelComponentImpl.callInjectFAQSCategoryViewModel(viewModelComponent, FAQSCategoryViewModelFactory.newInstance());

                    case 2:
                        return ViewModelComponentImpl.callInjectFAQSListViewModel(viewModelComponent, FAQSListViewModelFactory.newInstance());

                    case 3:
                        return ViewModelComponentImpl.callInjectLoginViewModel(viewModelComponent, LoginViewModelFactory.newInstance());

                    case 4:
                        return ViewModelComponentImpl.callInjectSupportBaseVM(viewModelComponent, SupportBaseVMFactory.newInstance());

                    case 5:
                        // SupportViewModel is constructed directly, and nothing is injected into
                        // it.
                        return new SupportViewModel();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Root of the graph. Every other component reaches appModule and the two cached providers
     * through the static accessors below.
     */
    public static final class SingletonComponentImpl extends BaseInjectableComponent {
        public final ApplicationContextModule appModule;


        public final SingletonComponentImpl componentImpl = this;

        /**
         * Supplies the SessionStore (id 0); secondaryProvider supplies the Gson (id 1). Both are
         * DoubleCheck-wrapped, so the first get creates the object and every later get returns it.
         */
        public Provider primaryProvider;

        public Provider secondaryProvider;

        public SingletonComponentImpl(ApplicationContextModule appModuleParam, SingletonComponentMarker marker) {
            this(appModuleParam);
        }

        public SingletonComponentImpl(ApplicationContextModule appModuleParam) {
            this.appModule = appModuleParam;
            initialize(appModuleParam);

        }

        /**
         * Static accessors that child components use to reach this component's module and
         * providers.
         */
        public static ApplicationContextModule getAppModule(SingletonComponentImpl component) {
            return component.appModule;
        }

        public static Provider getSecondaryProvider(SingletonComponentImpl component) {
            return component.secondaryProvider;
        }

        public static Provider getPrimaryProvider(SingletonComponentImpl component) {
            return component.primaryProvider;
        }

        /**
         * componentImpl is non-null here because field initializers run before the constructor
         * body calls initialize.
         */
        public final void initialize(final ApplicationContextModule appModuleParam) {
            this.primaryProvider = DoubleCheck.provider(new SingletonSwitchingProvider(componentImpl, 0));
            this.secondaryProvider = DoubleCheck.provider(new SingletonSwitchingProvider(componentImpl, 1));
        }

        @Override
        public void injectApplication(ir.lorritro.quiz.tools.Application app) {

        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns an empty immutable set on every call.
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new retained-component builder per call; all of them share this singleton's cached
            // SessionStore and Gson.
            return new ActivityRetainedComponentBuilderImpl(componentImpl, null);
        }


        public static final class SingletonSwitchingProvider implements Provider {
            public final SingletonComponentImpl singletonComponent;

            public final int id;

            public SingletonSwitchingProvider(SingletonComponentImpl singletonComponent,
                                              int id) {
                this.singletonComponent = singletonComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // Id 0 yields the SessionStore and id 1 the Gson; any other id throws
                // AssertionError, and initialize passes only these two.
                switch (id) {
                    case 0:
                        return SessionStoreModule.provideSessionStore();

                    case 1:
                        return GsonModule.provideGson();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
