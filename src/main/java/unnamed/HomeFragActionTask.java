/*
 * Runnable that opens a media picker for a HomeFrag, with action choosing the variant. Actions 0
 * and 10 build the Matisse selection inline, 0 limited to MP4 video and 10 to JPEG, PNG, WEBP and
 * HEIF images. Actions 1 to 9, 11, 12 and every other value hand a fixed code to the fragment's
 * openMatisse. The instance holds no mutable state, so running it again repeats the same request.
 */
package unnamed;

import com.zalvitro.videoeditor.ui.home.frag.HomeFrag;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.EnumSet;

public final class HomeFragActionTask implements Runnable {
    /**
     * Not the same number as the code sent to openMatisse: action 1 sends 14 and action 4 sends 5,
     * for example, so check the switch before changing either side.
     */
    public final int action;
    public final HomeFrag fragment;

    public HomeFragActionTask(HomeFrag fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                String[] strArr = HomeFrag.storagePermissions;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so the task must run while the fragment is added.
                Matisse matisse2 = new Matisse(fragment.requireActivity(), fragment);
                SelectionCreator selectionCreator2 = new SelectionCreator(matisse2, EnumSet.of(MimeType.MP4));
                // selectionSpec refers to the creator's own spec object, so the field writes
                // through it change the same selection the creator holds.
                SelectionSpec selectionSpec = selectionCreator2.b;
                selectionSpec.c = true;
                selectionCreator2.c();
                selectionSpec.f = true;
                selectionCreator2.b(5);
                selectionCreator2.a(13);
                break;
            case 1:
                String[] strArr2 = HomeFrag.storagePermissions;
                fragment.openMatisse(14);
                break;
            case 2:
                String[] strArr3 = HomeFrag.storagePermissions;
                fragment.openMatisse(10);
                break;
            case 3:
                String[] strArr4 = HomeFrag.storagePermissions;
                fragment.openMatisse(7);
                break;
            case 4:
                String[] strArr5 = HomeFrag.storagePermissions;
                fragment.openMatisse(5);
                break;
            case 5:
                String[] strArr6 = HomeFrag.storagePermissions;
                fragment.openMatisse(4);
                break;
            case 6:
                String[] strArr7 = HomeFrag.storagePermissions;
                fragment.openMatisse(12);
                break;
            case 7:
                String[] strArr8 = HomeFrag.storagePermissions;
                fragment.openMatisse(9);
                break;
            case 8:
                String[] strArr9 = HomeFrag.storagePermissions;
                fragment.openMatisse(6);
                break;
            case 9:
                String[] strArr10 = HomeFrag.storagePermissions;
                fragment.openMatisse(8);
                break;
            case 10:
                String[] strArr11 = HomeFrag.storagePermissions;
                Matisse matisse = new Matisse(fragment.requireActivity(), fragment);
                SelectionCreator selectionCreator = new SelectionCreator(matisse, EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP, MimeType.HEIF));
                selectionCreator.b.c = true;
                selectionCreator.c();
                selectionCreator.b(1);
                selectionCreator.a(3);
                break;
            case 11:
                String[] strArr12 = HomeFrag.storagePermissions;
                fragment.openMatisse(1);
                break;
            case 12:
                String[] strArr13 = HomeFrag.storagePermissions;
                fragment.openMatisse(2);
                break;
            // Reached by 13 and above and by negative actions, all of which open with code 11.
            default:
                String[] strArr14 = HomeFrag.storagePermissions;
                fragment.openMatisse(11);
                break;
        }
    }
}
