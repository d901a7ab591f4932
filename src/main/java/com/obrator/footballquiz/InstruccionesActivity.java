/*
 * Instructions screen whose button starts a new round in the shared Model and opens the question
 * screen with that round's first question.
 */
package com.obrator.footballquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class InstruccionesActivity extends Activity implements View.OnClickListener {
	
	private Button siguiente;
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instrucciones);
		
		siguiente = (Button)findViewById(R.id.instrucciones_siguiente);
		siguiente.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		//Vamos a la primera pregunta
		Intent intent = new Intent(this, PreguntaActivity.class);
		// comenzar draws the round and resets its index before the question screen reads them.
		Pregunta pregunta = Model.getInstance(this).comenzar();
		intent.putExtra(PreguntaActivity.INTENT_PREGUNTA, pregunta);
		
		startActivity(intent);
		finish();
	}

}
