/*
 * Start screen. On creation it has SivaPlusCtrl prepare the folders, the database and the
 * permission check, then builds its views in code rather than from a layout: a vertical column
 * with a background image, a logo and a plain text list of menu entries.
 */
package br.com.ralmeria.sivatambasa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.ralmeria.bi.SivaPlusCtrl;

public class PrincipalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SivaPlusCtrl sivaPlusCtrl = new SivaPlusCtrl();
        sivaPlusCtrl.createDirectory();
        sivaPlusCtrl.createBanco(this);
        SivaPlusCtrl.hasAllPermissionsInitial(this);

        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        tela.setBackground(sivaPlusCtrl.getImagemFundo(this));

        ImageView logo = new ImageView(this);
        logo.setImageDrawable(sivaPlusCtrl.getImagemLogo(this));
        tela.addView(logo);

        ListView menu = new ListView(this);
        // Each item of getListaMenu is shown by its toString as one row.
        menu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, sivaPlusCtrl.getListaMenu()));
        tela.addView(menu);

        setContentView(tela);
    }
}
