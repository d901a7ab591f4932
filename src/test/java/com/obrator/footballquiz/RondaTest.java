/*
 * Robolectric tests that play a round as a user would. They start from the launcher intent, click
 * buttons, and open whatever activity each click started, passing each intent through a Parcel
 * first. A question screen is identified by looking up its shown statement in the question array,
 * so the helpers can work out the correct option without reading the model. The Model singleton
 * returned by getInstance carries the round's state across screens, and registro reads that state
 * back through its log output. jugar and terminar together play ten questions, pass through the
 * break screen after the fifth, and reach the results screen.
 */
package com.obrator.footballquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Cada trabajo de una ronda, desde la actividad que lanza el manifiesto y siguiendo los intents que
 * arrancan las pantallas.
 */
@RunWith(RobolectricTestRunner.class)
public class RondaTest {

	/**
	 * Button ids indexed by option number minus one, so option 2 is OPCIONES[1].
	 */
	private static final int[] OPCIONES = {R.id.pregunta_opcion1, R.id.pregunta_opcion2, R.id.pregunta_opcion3};

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A flat array with five entries per question: the statement, three options, then the correct
	 * option number.
	 */
	private final String[] bateria = app.getResources().getStringArray(R.array.preguntas);

	/** Puntuación que debe dar la última ronda jugada. */
	private int aciertos;

	/** Abre la actividad del intent como lo haría el sistema: con una copia que ha pasado por un Parcel. */
	private Activity abrir(Intent original) throws Exception {
		// Round-tripping the intent through a Parcel sends extras such as Pregunta through
		// writeToParcel and CREATOR. A field missing from either side therefore shows up in these
		// tests.
		Parcel parcel = Parcel.obtain();
		original.writeToParcel(parcel, 0);
		// Rewinds before reading; otherwise createFromParcel would start at the end of what was
		// written.
		parcel.setDataPosition(0);
		Intent intent = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// The target class comes from the intent's component, so the test opens whichever screen
		// the app asked for.
		Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	/** Pulsa el botón y abre la pantalla que arranca. */
	private Activity pulsar(Activity a, int boton) throws Exception {
		a.findViewById(boton).performClick();
		return abrir(shadowOf(a).getNextStartedActivity());
	}

	private Activity menu() throws Exception {
		// Uses the launcher intent so the first screen is the one the manifest declares, not one
		// named here.
		return abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	private PreguntaActivity empezarRonda() throws Exception {
		return (PreguntaActivity)pulsar(pulsar(menu(), R.id.iniciar), R.id.instrucciones_siguiente);
	}

	private String texto(Activity a, int id) {
		return ((TextView)a.findViewById(id)).getText().toString();
	}

	/** Dónde empieza en la batería la pregunta que muestra la pantalla. */
	private int posicion(PreguntaActivity p) {
		// indexOf returns the first match. The assert checks that the match is the start of a
		// group and not an option text that equals a statement.
		int i = java.util.Arrays.asList(bateria).indexOf(texto(p, R.id.pregunta_enunciado));
		assertEquals(0, i % 5);
		return i;
	}

	private int correcta(PreguntaActivity p) {
		return Integer.parseInt(bateria[posicion(p) + 4]);
	}

	private void escoger(PreguntaActivity p, int opcion) {
		p.findViewById(OPCIONES[opcion - 1]).performClick();
	}

	private void responder(PreguntaActivity p, boolean acertar) {
		// A wrong option is the next one round: correct 1 gives 2, 2 gives 3, and 3 gives 1.
		escoger(p, acertar ? correcta(p) : correcta(p) % 3 + 1);
	}

	/** Lo que registra Model.imprimirPreguntas: "escogida/correcta" de cada pregunta. */
	private String[] registro() {
		Model.getInstance(app).imprimirPreguntas();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("football-quiz");
		// Only the last entry for the tag is read, which is the one just written by the call
		// above.
		return logs.get(logs.size() - 1).msg.split(" ");
	}

	/**
	 * Juega una ronda y deja respondida la décima pregunta. Acierta todas, o sólo las de grupo par en
	 * la batería.
	 */
	private PreguntaActivity jugar(boolean todas) throws Exception {
		PreguntaActivity p = empezarRonda();
		aciertos = 0;
		for (int i = 0; ; i++) {
			// posicion / 5 is the group number, and posicion % 10 == 0 holds only for even groups.
			// Position 10 (group 2) is answered right; position 15 (group 3) is answered wrong.
			boolean acertar = todas || posicion(p) % 10 == 0;
			aciertos += acertar ? 1 : 0;
			responder(p, acertar);
			// The tenth question is answered but next is not pressed, leaving that step to
			// terminar.
			if (i == 9) {
				return p;
			}
			Activity siguiente = pulsar(p, R.id.pregunta_siguiente);
			// After the fifth question, the next button opens the break screen, whose own button
			// leads to the sixth question.
			if (siguiente instanceof ParcialActivity) {
				siguiente = pulsar(siguiente, R.id.parcial_siguiente);
			}
			p = (PreguntaActivity)siguiente;
		}
	}

	private ResultadosActivity terminar(PreguntaActivity decima) throws Exception {
		decima.findViewById(R.id.pregunta_siguiente).performClick();
		// The real sleep, followed by running the main looper's queued tasks, lets the work behind
		// the progress dialog finish before the started intent is read.
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		return (ResultadosActivity)abrir(shadowOf(decima).getNextStartedActivity());
	}

	@Test
	public void elLanzadorAbreElMenuYEsteLasInstrucciones() throws Exception {
		Activity menu = menu();
		assertTrue(menu instanceof MainActivity);

		Activity instrucciones = pulsar(menu, R.id.iniciar);
		assertTrue(instrucciones instanceof InstruccionesActivity);
		assertEquals(app.getString(R.string.descripcion), texto(instrucciones, R.id.instrucciones_texto));
	}

	@Test
	public void empezarMuestraLaPrimeraPreguntaConSusOpciones() throws Exception {
		Activity instrucciones = pulsar(menu(), R.id.iniciar);
		PreguntaActivity p = (PreguntaActivity)pulsar(instrucciones, R.id.instrucciones_siguiente);

		assertTrue(instrucciones.isFinishing());
		assertEquals(0, Model.getInstance(app).getIndicePreguntaActual());
		int i = posicion(p);
		for (int o = 1; o <= 3; o++) {
			assertEquals(bateria[i + o], texto(p, OPCIONES[o - 1]));
		}
		assertEquals(View.INVISIBLE, p.findViewById(R.id.pregunta_siguiente).getVisibility());
	}

	@Test
	public void lasOpcionesSonUnaSolaEleccionYSeGuardanEnElModelo() throws Exception {
		PreguntaActivity p = empezarRonda();
		int buena = correcta(p);
		int mala = buena % 3 + 1;
		View siguiente = p.findViewById(R.id.pregunta_siguiente);

		escoger(p, mala);
		assertEquals(mala + "/" + buena, registro()[0]);
		escoger(p, buena);
		// Choosing the right option after a wrong one must leave only that button checked.
		for (int o = 1; o <= 3; o++) {
			assertEquals(o == buena, ((ToggleButton)p.findViewById(OPCIONES[o - 1])).isChecked());
		}
		assertEquals(View.VISIBLE, siguiente.getVisibility());
		assertEquals(buena + "/" + buena, registro()[0]);

		// Tapping the checked option again unchecks it, hides next and stores -1 in the model.
		escoger(p, buena);
		assertFalse(((ToggleButton)p.findViewById(OPCIONES[buena - 1])).isChecked());
		assertEquals(View.INVISIBLE, siguiente.getVisibility());
		assertEquals("-1/" + buena, registro()[0]);
	}

	@Test
	public void trasLaQuintaPreguntaVieneElDescansoYLuegoLaSexta() throws Exception {
		Activity a = empezarRonda();
		for (int i = 1; i <= 5; i++) {
			Activity anterior = a;
			responder((PreguntaActivity)a, true);
			a = pulsar(a, R.id.pregunta_siguiente);
			assertTrue(anterior.isFinishing());
			assertEquals(i, Model.getInstance(app).getIndicePreguntaActual());
			// Only the fifth press leads to the break screen; presses one to four each open the
			// next question.
			assertEquals(i == 5, a instanceof ParcialActivity);
		}
		assertEquals(app.getString(R.string.parcial), texto(a, R.id.parcial_texto));

		// The break screen carries the sixth question as an extra and must show it after its
		// button is pressed.
		Pregunta sexta = a.getIntent().getParcelableExtra(PreguntaActivity.INTENT_PREGUNTA);
		Activity p6 = pulsar(a, R.id.parcial_siguiente);
		assertTrue(a.isFinishing());
		assertEquals(sexta.getEnunciado(), texto(p6, R.id.pregunta_enunciado));
	}

	@Test
	public void trasLaDecimaSeProcesaYSeAbrenLosResultados() throws Exception {
		PreguntaActivity decima = jugar(false);
		terminar(decima);

		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.progress_title), shadowOf(dialogo).getTitle().toString());
		assertEquals(app.getString(R.string.progress_body), shadowOf(dialogo).getMessage().toString());
		assertFalse(dialogo.isShowing());
		assertTrue(decima.isFinishing());
	}

	private void comprobarResultados(ResultadosActivity r, String texto, int marcador, int imagen) {
		// jugar counted aciertos, so the model's score must match the number of questions the test
		// itself answered right.
		assertEquals(aciertos, Model.getInstance(app).calcularPuntuacion());
		assertEquals(texto, texto(r, R.id.resultado_texto));
		ImageView m1 = r.findViewById(R.id.resultado_marcador1);
		ImageView m2 = r.findViewById(R.id.resultado_marcador2);
		assertEquals(marcador, shadowOf(m1.getDrawable()).getCreatedFromResId());
		assertEquals(imagen, shadowOf(m2.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void losResultadosMuestranTextoMarcadorEImagenDeLaPuntuacion() throws Exception {
		ResultadosActivity r = terminar(jugar(true));
		comprobarResultados(r, app.getResources().getStringArray(R.array.resultados)[3], R.drawable.m10, R.drawable.balondeoro);

		// Ronda a medias: la puntuación sale de las preguntas mostradas; los tramos se prueban en ReglasTest.
		r = terminar(jugar(false));
		comprobarResultados(r, r.getTexto(aciertos), r.getMarcadorResource(aciertos), r.getImagenResource(aciertos));
	}

	@Test
	public void elMenuDeResultadosVuelveAlPrincipioSinLaRondaAnterior() throws Exception {
		ResultadosActivity r = terminar(jugar(true));

		Activity menu = pulsar(r, R.id.resultado_menu);
		assertTrue(menu instanceof MainActivity);
		assertTrue(r.isFinishing());

		// Starting a new round from the menu must reset the score to zero.
		pulsar(pulsar(menu, R.id.iniciar), R.id.instrucciones_siguiente);
		assertEquals(0, Model.getInstance(app).calcularPuntuacion());
	}

	@Test
	public void elBannerPideLaFichaDeLaTienda() throws Exception {
		ResultadosActivity r = terminar(jugar(false));

		r.findViewById(R.id.banner).performClick();
		Intent intent = shadowOf(r).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.footballmania", intent.getDataString());
	}

	@Test
	public void imprimirPreguntasRegistraEscogidaYCorrecta() throws Exception {
		PreguntaActivity p = empezarRonda();
		int buena = correcta(p);
		escoger(p, buena);

		String[] lineas = registro();
		// There are ten entries, one per round question, whether answered or not; unanswered ones
		// read -1.
		assertEquals(10, lineas.length);
		assertEquals(buena + "/" + buena, lineas[0]);
		for (String l : lineas) {
			assertTrue(l, l.matches("(-1|[123])/[123]"));
		}
	}
}
