/*
 * Abstract fragment-level component type that implements FragmentComponent and the default
 * ViewModel factory entry point. It also implements the generated injectors of six support
 * screens: chat, three FAQ screens, login and support. Any of those fragments can therefore be
 * injected through one component of this type, and the type declares no members.
 */
package ir.lorritro.quiz.tools;

import com.example.myquizesupport.ui.chat.ChatFragment_GeneratedInjector;
import com.example.myquizesupport.ui.faq.FAQSCategoryFragment_GeneratedInjector;
import com.example.myquizesupport.ui.faq.FAQSListFragment_GeneratedInjector;
import com.example.myquizesupport.ui.faq.FaqsAnswerFragment_GeneratedInjector;
import com.example.myquizesupport.ui.login.Login_GeneratedInjector;
import com.example.myquizesupport.ui.support.SupportFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseScreen implements
        ChatFragment_GeneratedInjector,
        FAQSCategoryFragment_GeneratedInjector,
        FAQSListFragment_GeneratedInjector,
        FaqsAnswerFragment_GeneratedInjector,
        Login_GeneratedInjector,
        SupportFragment_GeneratedInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
