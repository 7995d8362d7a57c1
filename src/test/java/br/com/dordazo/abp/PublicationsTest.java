/*
 * Opens the Publications entry and checks three things: stored magazines are grouped by category
 * with inactive ones left out, a cover tap starts WebActivity on the document viewer, and a
 * placeholder row appears when nothing is stored.
 */
package br.com.dordazo.abp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import br.com.dordazo.abp.view.main.MainActivity;
import br.com.dordazo.abp.view.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The publications, by category, each cover opening the document viewer. */
public class PublicationsTest extends AppTest {

    @Test
    public void activeMagazinesByCategoryAndACoverOpensTheViewer() throws Exception {
        MainActivity main = start(true);
        // 6 is the Publications entry.
        pick(main, 6);

        // The bulletin's only magazine is inactive, so its category is left out.
        ViewGroup categories = main.findViewById(R.id.recyclerMagazineCategories);
        // Only one category row appears, since a category whose magazines are all inactive is
        // dropped.
        assertEquals(1, categories.getChildCount());
        assertEquals("Revista Científica", ((TextView) categories.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        ViewGroup covers = categories.getChildAt(0).findViewById(R.id.recyclerMagazines);
        assertEquals(2, covers.getChildCount());

        // Cover 1 is v. 12 n. 2. The intent's extras give the viewer its title, a URL that wraps
        // the PDF's address in the viewer link, and zoom turned off.
        tap(covers.getChildAt(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("Revista Científica, v. 12, n. 2", web.getTitle().toString());
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://site.example/revista/v12n2.pdf",
                shadowOf(webView).getLastLoadedUrl());
        assertFalse(webView.getSettings().getBuiltInZoomControls());
    }

    @Test
    public void placeholderWhenThereAreNoPublications() throws Exception {
        // Before the first sync has run there is nothing stored.
        MainActivity main = start(false);
        pick(main, 6);
        ViewGroup categories = main.findViewById(R.id.recyclerMagazineCategories);
        // The single row here is the placeholder, not a category.
        assertEquals(1, categories.getChildCount());
        assertEquals("Nenhuma publicação disponível.",
                ((TextView) categories.getChildAt(0).findViewById(R.id.txtPlaceholder)).getText().toString());
    }
}
