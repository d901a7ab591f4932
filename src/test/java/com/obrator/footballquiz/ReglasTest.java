/*
 * Unit tests that call the Model singleton and the score mappings of ResultadosActivity directly,
 * without clicking through screens. They check that each question is built from a five-entry group
 * of the question array. They check that comenzar clears earlier answers and the index, and that
 * each correct answer adds one point. They also check which text, picture and scoreboard drawable
 * each score from 0 to 10 gets.
 */
package com.obrator.footballquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Las reglas en que descansa una ronda: la batería, el reinicio, la puntuación y los tramos. */
@RunWith(RobolectricTestRunner.class)
public class ReglasTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Model model = Model.getInstance(app);

	@Test
	public void laBateriaSeLeeDeCincoEnCinco() {
		List<String> bateria = Arrays.asList(app.getResources().getStringArray(R.array.preguntas));
		Pregunta p = model.comenzar();
		for (int n = 0; n < 10; n++) {
			int i = bateria.indexOf(p.getEnunciado());
			// A remainder of zero means the statement opens a group: the statement, three options,
			// then the correct option number at i + 4.
			assertEquals(0, i % 5);
			assertEquals(bateria.get(i + 1), p.getOpcion1());
			assertEquals(bateria.get(i + 2), p.getOpcion2());
			assertEquals(bateria.get(i + 3), p.getOpcion3());
			assertEquals(Integer.parseInt(bateria.get(i + 4)), p.getRespuestaCorrecta());
			assertEquals(-1, p.getOpcionEscogida());
			if (n < 9) {
				p = model.siguientePregunta();
			}
		}
	}

	@Test
	public void comenzarBorraLasRespuestasYSinResponderNoPuntua() {
		Pregunta p = model.comenzar();
		assertEquals(0, model.calcularPuntuacion());
		for (int n = 0; n < 10; n++) {
			// Answering the correct option for all ten questions must give the maximum score of
			// 10.
			model.responderPregunta(p.getRespuestaCorrecta());
			if (n < 9) {
				p = model.siguientePregunta();
			}
		}
		assertEquals(10, model.calcularPuntuacion());

		// Nueva ronda: sólo se acierta la primera; las demás quedan en -1 aunque la repitan.
		Pregunta primera = model.comenzar();
		assertEquals(0, model.getIndicePreguntaActual());
		assertEquals(0, model.calcularPuntuacion());
		model.responderPregunta(primera.getRespuestaCorrecta());
		assertEquals(1, model.calcularPuntuacion());
	}

	@Test
	public void losTramosDeResultadoEnSusBordes() {
		model.comenzar();
		// The activity is built only so its mapping methods can be called.
		ResultadosActivity r = Robolectric.buildActivity(ResultadosActivity.class).setup().get();
		String[] textos = app.getResources().getStringArray(R.array.resultados);
		// Each row holds a score, an index into the results text array and the expected picture.
		// Pairs of rows test both edges of a tier, so 2 must still give fuerajuego and 3 must
		// already give calentamiento.
		int[][] tramos = {
				{0, 0, R.drawable.fuerajuego}, {2, 0, R.drawable.fuerajuego},
				{3, 1, R.drawable.calentamiento}, {6, 1, R.drawable.calentamiento},
				{7, 2, R.drawable.goleador}, {9, 2, R.drawable.goleador},
				{10, 3, R.drawable.balondeoro}};
		for (int[] t : tramos) {
			assertEquals(textos[t[1]], r.getTexto(t[0]));
			assertEquals(t[2], r.getImagenResource(t[0]));
		}
		int[] marcadores = {R.drawable.m0, R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4, R.drawable.m5,
				R.drawable.m6, R.drawable.m7, R.drawable.m8, R.drawable.m9, R.drawable.m10};
		for (int ptos = 0; ptos <= 10; ptos++) {
			assertEquals(marcadores[ptos], r.getMarcadorResource(ptos));
		}
		// Scores outside 0 to 10 give no text and -1 for both drawables.
		for (int fuera : new int[] {-1, 11}) {
			assertNull(r.getTexto(fuera));
			assertEquals(-1, r.getImagenResource(fuera));
			assertEquals(-1, r.getMarcadorResource(fuera));
		}
	}
}
