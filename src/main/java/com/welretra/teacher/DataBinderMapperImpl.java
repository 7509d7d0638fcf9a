/*
 * Connects 23 app layouts to their generated binding classes, in both directions. getDataBinder
 * takes a layout resource id and translates it through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * constant from 1 to 23. It then checks the root view's tag against the expected "layout/<name>_0"
 * string before constructing the matching *BindingImpl. getLayoutId goes the other way, from such
 * a tag to the resource id, through InnerLayoutIdLookup. convertBrIdToString turns a BR id into
 * its property name through InnerBrLookup. collectDependencies hands back the base-adapters mapper
 * from the data-binding library as this mapper's single dependency.
 */
package com.welretra.teacher;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.welretra.teacher.databinding.ActivityMainBindingImpl;
import com.welretra.teacher.databinding.ChlidTitleBindingImpl;
import com.welretra.teacher.databinding.DialogItemBindingImpl;
import com.welretra.teacher.databinding.DialogSetPremissionBindingImpl;
import com.welretra.teacher.databinding.FragmentEmployInfoBindingImpl;
import com.welretra.teacher.databinding.FragmentOnlineStudentBindingImpl;
import com.welretra.teacher.databinding.FragmentPreachContentBindingImpl;
import com.welretra.teacher.databinding.FragmentTestBindingImpl;
import com.welretra.teacher.databinding.ItemChatLeftBindingImpl;
import com.welretra.teacher.databinding.ItemChatRightBindingImpl;
import com.welretra.teacher.databinding.ItemEmployinfoBindingImpl;
import com.welretra.teacher.databinding.ItemOnlineStudentBindingImpl;
import com.welretra.teacher.databinding.ItemTestBindingImpl;
import com.welretra.teacher.databinding.ItemZhuTuBindingImpl;
import com.welretra.teacher.databinding.LoginActivityBindingImpl;
import com.welretra.teacher.databinding.PopPhotoselectBindingImpl;
import com.welretra.teacher.databinding.ProgressBindingImpl;
import com.welretra.teacher.databinding.SalonFragmentBindingImpl;
import com.welretra.teacher.databinding.TcAudienceActivityBindingImpl;
import com.welretra.teacher.databinding.TcAudienceVideoActivityBindingImpl;
import com.welretra.teacher.databinding.TcLiveVideoActivityBindingImpl;
import com.welretra.teacher.databinding.TitleBarBindingImpl;
import com.welretra.teacher.databinding.UpversionDialogLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup table is built in a static initializer, so all of them are filled before any method
 * reads them, and no instance state exists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 on purpose, because SparseIntArray.get returns 0 for a key it
   * does not hold; 0 can then mean "not one of this mapper's layouts".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_CHLIDTITLE = 2;

  private static final int LAYOUT_DIALOGITEM = 3;

  private static final int LAYOUT_DIALOGSETPREMISSION = 4;

  private static final int LAYOUT_FRAGMENTEMPLOYINFO = 5;

  private static final int LAYOUT_FRAGMENTONLINESTUDENT = 6;

  private static final int LAYOUT_FRAGMENTPREACHCONTENT = 7;

  private static final int LAYOUT_FRAGMENTTEST = 8;

  private static final int LAYOUT_ITEMCHATLEFT = 9;

  private static final int LAYOUT_ITEMCHATRIGHT = 10;

  private static final int LAYOUT_ITEMEMPLOYINFO = 11;

  private static final int LAYOUT_ITEMONLINESTUDENT = 12;

  private static final int LAYOUT_ITEMTEST = 13;

  private static final int LAYOUT_ITEMZHUTU = 14;

  private static final int LAYOUT_LOGINACTIVITY = 15;

  private static final int LAYOUT_POPPHOTOSELECT = 16;

  private static final int LAYOUT_PROGRESS = 17;

  private static final int LAYOUT_SALONFRAGMENT = 18;

  private static final int LAYOUT_TCAUDIENCEACTIVITY = 19;

  private static final int LAYOUT_TCAUDIENCEVIDEOACTIVITY = 20;

  private static final int LAYOUT_TCLIVEVIDEOACTIVITY = 21;

  private static final int LAYOUT_TITLEBAR = 22;

  private static final int LAYOUT_UPVERSIONDIALOGLAYOUT = 23;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_* constants; the initial capacity of
   * 23 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // R here resolves to the R class of this package. Every layout that getDataBinder handles
    // needs both an entry here and a case in its switch; an entry without a case makes the method
    // return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chlid_title, LAYOUT_CHLIDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_item, LAYOUT_DIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_premission, LAYOUT_DIALOGSETPREMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_employ_info, LAYOUT_FRAGMENTEMPLOYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_student, LAYOUT_FRAGMENTONLINESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preach_content, LAYOUT_FRAGMENTPREACHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_left, LAYOUT_ITEMCHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_right, LAYOUT_ITEMCHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_employinfo, LAYOUT_ITEMEMPLOYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_student, LAYOUT_ITEMONLINESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test, LAYOUT_ITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zhu_tu, LAYOUT_ITEMZHUTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_photoselect, LAYOUT_POPPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress, LAYOUT_PROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.salon_fragment, LAYOUT_SALONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tc_audience_activity, LAYOUT_TCAUDIENCEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tc_audience_video_activity, LAYOUT_TCAUDIENCEVIDEOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tc_live_video_activity, LAYOUT_TCLIVEVIDEOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar, LAYOUT_TITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upversion_dialog_layout, LAYOUT_UPVERSIONDIALOGLAYOUT);
  }

  /**
   * Builds the binding for one inflated root view. For example, if layoutId is R.layout.progress,
   * it maps to 17. The view's tag must then equal "layout/progress_0", and a new
   * ProgressBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table comes back as 0 here rather than as an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag checks entirely and reach the final return null.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout whose root view carries no tag is treated as an error rather than as "no
      // binding".
      if(tag == null) throw new RuntimeException("view must have a tag");
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Calling equals on the string literal means a tag of any other type, or another string,
          // simply fails the test instead of causing a cast or null error.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The tag belongs to a different layout or variant, so the exception message names the
          // expected layout and the tag actually received.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CHLIDTITLE: {
          if("layout/chlid_title_0".equals(tag)) {
            return new ChlidTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chlid_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGITEM: {
          if("layout/dialog_item_0".equals(tag)) {
            return new DialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_item is invalid. Received: " + tag);
        }
        // Each case follows the same shape: one accepted tag string, one constructor, and
        // otherwise an IllegalArgumentException naming that layout.
        case  LAYOUT_DIALOGSETPREMISSION: {
          if("layout/dialog_set_premission_0".equals(tag)) {
            return new DialogSetPremissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_premission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYINFO: {
          if("layout/fragment_employ_info_0".equals(tag)) {
            return new FragmentEmployInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employ_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINESTUDENT: {
          if("layout/fragment_online_student_0".equals(tag)) {
            return new FragmentOnlineStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_student is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREACHCONTENT: {
          if("layout/fragment_preach_content_0".equals(tag)) {
            return new FragmentPreachContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preach_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATLEFT: {
          if("layout/item_chat_left_0".equals(tag)) {
            return new ItemChatLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATRIGHT: {
          if("layout/item_chat_right_0".equals(tag)) {
            return new ItemChatRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYINFO: {
          if("layout/item_employinfo_0".equals(tag)) {
            return new ItemEmployinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONLINESTUDENT: {
          if("layout/item_online_student_0".equals(tag)) {
            return new ItemOnlineStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_online_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEST: {
          if("layout/item_test_0".equals(tag)) {
            return new ItemTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUTU: {
          if("layout/item_zhu_tu_0".equals(tag)) {
            return new ItemZhuTuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhu_tu is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POPPHOTOSELECT: {
          if("layout/pop_photoselect_0".equals(tag)) {
            return new PopPhotoselectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_photoselect is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESS: {
          if("layout/progress_0".equals(tag)) {
            return new ProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress is invalid. Received: " + tag);
        }
        case  LAYOUT_SALONFRAGMENT: {
          if("layout/salon_fragment_0".equals(tag)) {
            return new SalonFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for salon_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TCAUDIENCEACTIVITY: {
          if("layout/tc_audience_activity_0".equals(tag)) {
            return new TcAudienceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tc_audience_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TCAUDIENCEVIDEOACTIVITY: {
          if("layout/tc_audience_video_activity_0".equals(tag)) {
            return new TcAudienceVideoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tc_audience_video_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TCLIVEVIDEOACTIVITY: {
          if("layout/tc_live_video_activity_0".equals(tag)) {
            return new TcLiveVideoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tc_live_video_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBAR: {
          if("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
        // This is the last local id, 23; an id above 23 would match no case and fall through to
        // return null.
        case  LAYOUT_UPVERSIONDIALOGLAYOUT: {
          if("layout/upversion_dialog_layout_0".equals(tag)) {
            return new UpversionDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upversion_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above either returns or throws.
    return null;
  }

  /**
   * The variant for layouts whose root is several views reads the tag from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      // As in the single-view method, a known layout with an untagged first view throws.
      if(tag == null) throw new RuntimeException("view must have a tag");
      // The switch has no cases, so every layout id, known or not, ends at return null after the
      // tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its layout resource id; for example, "layout/title_bar_0"
   * gives R.layout.title_bar.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0, the same value returned for an unknown tag, so callers cannot
    // tell the two apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown key, and the null check stops that null from being
    // unboxed into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its property name; for example, 11 gives "vm". Any id outside 0 to 18 gives
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call; the capacity of 1 fits the single mapper added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because the library mapper has the same simple name as this
    // class.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is built only when the class is first used, the first time
   * convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Holds 19 entries, ids 0 to 18, within the initial capacity of 20.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Each id and name here must equal the matching constant in BR; a mismatch would make
      // convertBrIdToString report the wrong property name.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "leftSize");
      sKeys.put(3, "rightSize");
      sKeys.put(4, "center_title");
      sKeys.put(5, "titleBackgroudColor");
      sKeys.put(6, "title");
      sKeys.put(7, "leftType");
      sKeys.put(8, "left_text");
      sKeys.put(9, "centerColor");
      sKeys.put(10, "rigthType");
      sKeys.put(11, "vm");
      sKeys.put(12, "centerSize");
      sKeys.put(13, "model");
      sKeys.put(14, "rightColor");
      sKeys.put(15, "right_text");
      sKeys.put(16, "leftColor");
      sKeys.put(17, "right_image");
      sKeys.put(18, "left_image");
    }
  }

  /**
   * Loaded on the first call to getLayoutId with a non-null tag. Its keys are the same tag strings
   * that getDataBinder checks, so the two methods agree on the format.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 23 is rounded up to 32 buckets. With the default load factor of 0.75
     * the resize threshold is 24, so all 23 puts fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // The tag format is "layout/" plus the layout file name plus "_0". The values are the same
      // resource ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId's result can be
      // passed straight back to getDataBinder.
      sKeys.put("layout/activity_main_0", com.welretra.teacher.R.layout.activity_main);
      sKeys.put("layout/chlid_title_0", com.welretra.teacher.R.layout.chlid_title);
      sKeys.put("layout/dialog_item_0", com.welretra.teacher.R.layout.dialog_item);
      sKeys.put("layout/dialog_set_premission_0", com.welretra.teacher.R.layout.dialog_set_premission);
      sKeys.put("layout/fragment_employ_info_0", com.welretra.teacher.R.layout.fragment_employ_info);
      sKeys.put("layout/fragment_online_student_0", com.welretra.teacher.R.layout.fragment_online_student);
      sKeys.put("layout/fragment_preach_content_0", com.welretra.teacher.R.layout.fragment_preach_content);
      sKeys.put("layout/fragment_test_0", com.welretra.teacher.R.layout.fragment_test);
      sKeys.put("layout/item_chat_left_0", com.welretra.teacher.R.layout.item_chat_left);
      sKeys.put("layout/item_chat_right_0", com.welretra.teacher.R.layout.item_chat_right);
      sKeys.put("layout/item_employinfo_0", com.welretra.teacher.R.layout.item_employinfo);
      sKeys.put("layout/item_online_student_0", com.welretra.teacher.R.layout.item_online_student);
      sKeys.put("layout/item_test_0", com.welretra.teacher.R.layout.item_test);
      sKeys.put("layout/item_zhu_tu_0", com.welretra.teacher.R.layout.item_zhu_tu);
      sKeys.put("layout/login_activity_0", com.welretra.teacher.R.layout.login_activity);
      sKeys.put("layout/pop_photoselect_0", com.welretra.teacher.R.layout.pop_photoselect);
      sKeys.put("layout/progress_0", com.welretra.teacher.R.layout.progress);
      sKeys.put("layout/salon_fragment_0", com.welretra.teacher.R.layout.salon_fragment);
      sKeys.put("layout/tc_audience_activity_0", com.welretra.teacher.R.layout.tc_audience_activity);
      sKeys.put("layout/tc_audience_video_activity_0", com.welretra.teacher.R.layout.tc_audience_video_activity);
      sKeys.put("layout/tc_live_video_activity_0", com.welretra.teacher.R.layout.tc_live_video_activity);
      sKeys.put("layout/title_bar_0", com.welretra.teacher.R.layout.title_bar);
      // This entry completes all 23 layouts; a layout added to INTERNAL_LAYOUT_ID_LOOKUP without a
      // tag here would make getLayoutId return 0 for its tag.
      sKeys.put("layout/upversion_dialog_layout_0", com.welretra.teacher.R.layout.upversion_dialog_layout);
    }
  }
}
