/*
 * Checks what starting the TesteBase activity leaves behind. It expects the database file and the
 * rets folder under Pastas.DADOS, a seven-row menu that begins with VENDAS, and a permission
 * request for exactly SIVA_PERMISSIONS.
 */
package br.com.ralmeria.sivatambasa;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;

import br.com.ralmeria.Pastas;
import br.com.ralmeria.TesteBase;
import br.com.ralmeria.bi.SivaPlusCtrl;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrincipalActivityTest extends TesteBase {

    @Test
    public void inicioCriaBancoMostraMenuEPedePermissoes() {
        assertTrue(new File(Pastas.DADOS + "databases/banco").isFile());
        assertTrue(new File(Pastas.DADOS + "rets").isDirectory());

        ViewGroup conteudo = activity.findViewById(android.R.id.content);
        // The menu is found by position: child 1 of the LinearLayout that is the content view's
        // first child. Changing that layout order breaks this lookup.
        ListView menu = (ListView) ((LinearLayout) conteudo.getChildAt(0)).getChildAt(1);
        assertEquals(7, menu.getAdapter().getCount());
        assertEquals("VENDAS", menu.getAdapter().getItem(0));

        assertArrayEquals(SivaPlusCtrl.SIVA_PERMISSIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
