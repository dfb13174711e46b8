package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; a data-binding build generates it to merge the
 * app's mapper (which adds the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ir.lorritro.quiz.DataBinderMapperImpl());
    }
}
