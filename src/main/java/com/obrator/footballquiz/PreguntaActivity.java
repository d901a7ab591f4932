package com.obrator.footballquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Timer;
import java.util.TimerTask;

public class PreguntaActivity extends Activity implements View.OnClickListener {

	public static final String INTENT_PREGUNTA = "pregunta";

	private Button siguiente;
	private TextView enunciado;
	private ToggleButton opcion1;
	private ToggleButton opcion2;
	private ToggleButton opcion3;

	private ProgressDialog progressDlg; 

	private Timer timer;

	private Pregunta pregunta;

	/**
	 * The question arrives as a parcelable extra, while answers are stored through Model on the
	 * current index; the two must stay in step.
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pregunta);

		siguiente = (Button)findViewById(R.id.pregunta_siguiente);
		siguiente.setOnClickListener(this);

		enunciado = (TextView)findViewById(R.id.pregunta_enunciado);

		opcion1 = (ToggleButton)findViewById(R.id.pregunta_opcion1);
		opcion2 = (ToggleButton)findViewById(R.id.pregunta_opcion2);
		opcion3 = (ToggleButton)findViewById(R.id.pregunta_opcion3);

		opcion1.setOnClickListener(this);
		opcion2.setOnClickListener(this);
		opcion3.setOnClickListener(this);

		//Recuperamos la pregunta actual
		pregunta = getIntent().getParcelableExtra(INTENT_PREGUNTA);

		//cargamos sus valores en los campos de la pantalla.
		enunciado.setText(pregunta.getEnunciado());

		///Ponemos el texto en ambos estados porque no somos capaces de quitar los iconos de check.

		opcion1.setText(pregunta.getOpcion1());
		opcion1.setTextOn(pregunta.getOpcion1());
		opcion1.setTextOff(pregunta.getOpcion1());
		opcion1.setChecked(false);

		opcion2.setText(pregunta.getOpcion2());
		opcion2.setTextOn(pregunta.getOpcion2());
		opcion2.setTextOff(pregunta.getOpcion2());
		opcion2.setChecked(false);

		opcion3.setText(pregunta.getOpcion3());
		opcion3.setTextOn(pregunta.getOpcion3());
		opcion3.setTextOff(pregunta.getOpcion3());
		opcion3.setChecked(false);

		//Inicialmente no hay opción escogida
		Model.getInstance(this).responderPregunta(-1);
		//Inicialmente deshabilitado el siguiente.
		siguiente.setVisibility(View.INVISIBLE);
	}

	public void onClick(View v) {

		if (v == siguiente) {

			//Según la pregutna actual lleva a parcial o a su nueva pregunta.
			int indice = Model.getInstance(this).getIndicePreguntaActual();

			// Index 4 is the fifth question: the model is advanced before leaving, so the halfway
			// screen carries question six.
			if (indice == 4) {
				//Vamos a la pantalla de parcial
				Intent intent = new Intent(this, ParcialActivity.class);

				Pregunta siguiente = Model.getInstance(this).siguientePregunta();
				intent.putExtra(INTENT_PREGUNTA, siguiente);

				startActivity(intent);
				finish();		
			
			} else if (indice == 9) {
				//Ponemos el dialogo de estamos procesando los resultados
				String title = getResources().getString(R.string.progress_title);
				String body = getResources().getString(R.string.progress_body);
				progressDlg = ProgressDialog.show(this, title, body);
				
				//Llegado el término del tiempo simulado vamos a resultado.
				timer = new Timer();
				
				timer.schedule(new MostrarResultado(), 2 * 1000L);
			
			} else {
				//Vamos a la siguiente pregunta
				Intent intent = new Intent(this, PreguntaActivity.class);
				Pregunta siguiente = Model.getInstance(this).siguientePregunta();
				intent.putExtra(INTENT_PREGUNTA, siguiente);

				startActivity(intent);
				finish();
			}
			
		} else {
			//Ha pulsado alguna de las preguntas
			opcionPulsada((ToggleButton)v);
		}
	}
	
	/**
	 * Runs on the Timer thread, not the UI thread; it dismisses the dialog, opens the results
	 * screen and cancels the timer so that its thread ends.
	 */
	class MostrarResultado extends TimerTask {

		@Override
		public void run() {
			
			progressDlg.dismiss();

			//Mostramos al usuario la puntuanción obtenida
			Intent intent = new Intent(PreguntaActivity.this, ResultadosActivity.class);

			startActivity(intent);
			finish();
			timer.cancel();
		}
		
		
	}

	/**
	 * Makes the three toggles behave as a single choice: only the tapped one may stay checked, and
	 * tapping it again clears all.
	 */
	public void opcionPulsada (ToggleButton buttonView) {
		//Todos los botones excepto el pulsado que está checked se pasan a unchecked
		opcion1.setChecked(opcion1 == buttonView && opcion1.isChecked());
		opcion2.setChecked(opcion2 == buttonView && opcion2.isChecked());
		opcion3.setChecked(opcion3 == buttonView && opcion3.isChecked());

		//Si hay alguna opción seleccionada se muestra el siguiente.
		siguiente.setVisibility(opcion1.isChecked() || opcion2.isChecked() || opcion3.isChecked() ? View.VISIBLE: View.INVISIBLE);

		//Guardamos la opción escogida por el usuario
		if (opcion1.isChecked()) {
			Model.getInstance(this).responderPregunta(1);
			// Only this branch also updates the parcelled copy; the score is read from Model, not
			// from this object.
			pregunta.setOpcionEscogida(1);
		} else if (opcion2.isChecked()) {
			Model.getInstance(this).responderPregunta(2);
		} else if (opcion3.isChecked()) {
			Model.getInstance(this).responderPregunta(3);
		} else {
			// No option checked, so the question counts as unanswered and the next button stays
			// hidden.
			Model.getInstance(this).responderPregunta(-1);
		}
	}
}
