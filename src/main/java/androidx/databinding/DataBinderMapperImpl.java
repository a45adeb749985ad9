package androidx.databinding;

/**
 * The app's root mapper (what a data binding build generates): merges the mappers of the app's modules, which
 * bring in the mappers they depend on. Each module's mapper is added here when its part is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new com.edu.framework.DataBinderMapperImpl());
        addMapper(new com.edu.billflow.DataBinderMapperImpl());
        addMapper(new com.edu.voucher.DataBinderMapperImpl());
        addMapper(new com.edu.course.DataBinderMapperImpl());
        addMapper(new com.edu.message.DataBinderMapperImpl());
        addMapper(new com.edu.review.DataBinderMapperImpl());
        addMapper(new com.edu.accountant.DataBinderMapperImpl());
        addMapper(new com.edu.usercontent.DataBinderMapperImpl());
        addMapper(new com.edu.jijiankuke.DataBinderMapperImpl());
    }
}
