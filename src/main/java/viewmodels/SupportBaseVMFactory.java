package viewmodels;

import com.example.myquizesupport.viewmodel.SupportBaseVM;

/**
 * Creates SupportBaseVM for the view-model component (members are injected afterwards).
 */
public final class SupportBaseVMFactory {
  private SupportBaseVMFactory() {
  }

  public static SupportBaseVM newInstance() {
    return new SupportBaseVM();
  }
}
