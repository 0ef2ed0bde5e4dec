package robson.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class mapaTest extends Aparelho {

	@Test
	public void mapaMostraOsPontosDoAparelhoEOMenu() throws Exception {
		site.db.createStatement().execute("insert into radar_localizacao (celular, latitude, longitude, dataatual) values "
				+ "('" + ID + "', '-23.5', '-46.6', '2026-12-18 10:00:00'), ('" + ID + "', '-23.6', '-46.7', '2026-12-18 10:05:00'), "
				+ "('" + ID + "', '-23.7', '-46.8', '2026-12-18 10:10:00'), ('outro', '1', '1', '2026-12-18 11:00:00')");
		gps(-22.9, -43.2, 0);

		GoogleMap map = abrirMapa(ID);
		assertEquals(3, map.markers.size());
		MarkerOptions antigo = map.markers.get(0), novo = map.markers.get(2);
		assertEquals("2026-12-18 10:00:00 Ponto: 2", antigo.title);
		assertEquals("-23.5,-46.6", antigo.snippet);
		assertEquals("2026-12-18 10:10:00 Ponto: 0", novo.title);
		assertEquals(-23.7, map.camera.target.latitude, 0);

		shadowOf(tela).clickMenuItem(R.id.menu_atualiza);
		assertEquals(6, map.markers.size());
		shadowOf(tela).clickMenuItem(R.id.menu_showcurrentlocation);
		assertEquals(-22.9, map.camera.target.latitude, 0);
		shadowOf(tela).clickMenuItem(R.id.menu_lineconnecttwopoints);
		PolylineOptions linha = map.polylines.get(0);
		assertEquals(Color.RED, linha.color);
		assertEquals(-22.9, linha.points.get(0).latitude, 0);
		assertEquals(-23.7, linha.points.get(1).latitude, 0);
		shadowOf(tela).clickMenuItem(R.id.menu_sethybrid);
		shadowOf(tela).clickMenuItem(R.id.menu_showtraffic);
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType);
		assertTrue(map.traffic);
	}

	@Test
	public void mapaSemPontosAvisa() {
		GoogleMap map = abrirMapa("sem-pontos");
		assertEquals(0, map.markers.size());
		shadowOf(tela).clickMenuItem(R.id.menu_showcurrentlocation);
		assertEquals("Sem pontos definidos, verifique o sinal GPS e conecte a internet", mensagem());
		AlertDialog primeiro = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(tela).clickMenuItem(R.id.menu_lineconnecttwopoints);
		assertNotSame(primeiro, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Sem pontos definidos, verifique o sinal GPS e conecte a internet", mensagem());
		assertEquals(0, map.polylines.size());
	}

	@Test
	public void mapaSemFixDoGpsAvisa() throws Exception {
		site.db.createStatement().execute("insert into radar_localizacao (celular, latitude, longitude, dataatual) values "
				+ "('" + ID + "', '-23.5', '-46.6', '2026-12-18 10:00:00')");
		GoogleMap map = abrirMapa(ID);
		assertEquals(1, map.markers.size());
		shadowOf(tela).clickMenuItem(R.id.menu_showcurrentlocation);
		assertEquals("Sem pontos definidos, verifique o sinal GPS e conecte a internet", mensagem());
		shadowOf(tela).clickMenuItem(R.id.menu_lineconnecttwopoints);
		assertEquals(0, map.polylines.size());
	}
}
