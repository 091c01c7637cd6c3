/*
 * Starts PrincipalActivity through its full lifecycle and reads the screen by position. The first
 * child of the content view is treated as a LinearLayout whose child 0 is the logo ImageView and
 * child 1 the menu ListView. It asserts nothing, so reordering that layout shows up only as a cast
 * error or different printed output.
 */
package br.com.ralmeria.sivatambasa;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Início do aplicativo sob o Robolectric (comando do README): abre a PrincipalActivity pelo seu
 * onCreate e imprime o que a tela mostra.
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {

    private PrincipalActivity activity;

    private String imagem(Drawable drawable) {
        // A resource id of -1 means the drawable was not built from an app resource, which is the
        // case when the image was loaded from a file on the device. Otherwise the resource name is
        // printed.
        int id = shadowOf(drawable).getCreatedFromResId();
        return id == -1 ? "arquivo do aparelho" : activity.getResources().getResourceName(id);
    }

    @Test
    public void iniciar() {
        activity = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        LinearLayout tela = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ListView menu = (ListView) tela.getChildAt(1);

        System.out.println("== " + activity.getTitle());
        System.out.println("Fundo: " + imagem(tela.getBackground()));
        System.out.println("Logo: " + imagem(((ImageView) tela.getChildAt(0)).getDrawable()));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            System.out.println("Menu: " + menu.getAdapter().getItem(i));
        }
        System.out.println("Permissões pedidas: "
                + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
