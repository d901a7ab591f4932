package com.obrator.footballquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Halfway screen shown after question five; it forwards the already advanced question untouched.
 */
public class ParcialActivity extends Activity implements View.OnClickListener{

	private Button siguiente;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.parcial);

		siguiente = (Button)findViewById(R.id.parcial_siguiente);
		siguiente.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		//Vamos a la siguiente pregunta
		Intent intent = new Intent(this, PreguntaActivity.class);
		//Le pasamos la pregunta actual (que ya habrá sido calculada).
		intent.putExtras(getIntent());

		startActivity(intent);
		finish();		
	}
}
