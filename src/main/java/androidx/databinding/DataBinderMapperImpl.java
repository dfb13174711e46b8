package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by this name. A real build generates it;
 * written here: it merges the app's mapper (ir.lorritro.quiz.DataBinderMapperImpl, which adds the
 * library adapters' mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ir.lorritro.quiz.DataBinderMapperImpl());
    }
}
