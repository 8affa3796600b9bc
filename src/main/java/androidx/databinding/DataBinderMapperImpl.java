package androidx.databinding;

/** The app's merged binding mapper, which DataBindingUtil asks for every binding layout. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talrilor.live.DataBinderMapperImpl());
    }
}
