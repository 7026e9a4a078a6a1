/*
 * Level-select screen with a 40-cell grid. Unlocked levels show their number and locked ones show
 * a lock image. Tapping an unlocked level stores it as the current level and opens GameScene. The
 * grid is rebuilt in every onStart, so unlock changes made while away show on return.
 */
package com.mx.dralerio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import com.a.a.c;
import com.mx.bb.play.R;
import com.mx.zaldarel.GamePrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LevelScene extends BaseActivity {

	private GridView levelGrid;

	GamePrefs levelStore;
	private ImageButton backButton;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levellist);
		levelStore = new GamePrefs(this);
		// Marks level 0 unlocked each time the screen is created.
		levelStore.setLevelUnlocked(0);
		backButton = findViewById(R.id.btn_back);
		
		// Clears the first-entry flag on the first visit. On later visits it clears the from-menu
		// flag that MenuScene sets before opening this screen.
		if(levelStore.isFirstEnterLevel()){
			levelStore.setFirstEnterLevel(false);
		}else{
			if(levelStore.isIfFromMenu()){
				levelStore.setIfFromMenu(false);
			}
		}
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		initLevelGrid();
	}
	
	private void initLevelGrid() {
		levelGrid = findViewById(R.id.level_grid);

		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < 40; i++) {
			Map<String, Object> item = new HashMap<String, Object>();

			// 图片资源
			if (levelStore.isLevelUnlocked(i)) {
				// An unlocked cell shows its number and accepts clicks.
				item.put("ItemImage", R.drawable.ll_lv);
				// Cell i is level index i, shown one-based, so cell 0 reads 1 and cell 39 reads
				// 40.
				item.put("ItemText", i + 1);
			} else {
				item.put("ItemImage", R.drawable.ll_lv_lock);
				item.put("ItemText", getString(R.string.empty_str));
			}

			data.add(item);
		}

		// 创建适配器
		SimpleAdapter adapter = new SimpleAdapter(this, data,
				R.layout.levelitem, new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.ItemImage, R.id.ItemText });
		// 绑定适配器
		levelGrid.setAdapter(adapter);
		// 绑定关卡选项菜单单击事件
		levelGrid.setOnItemClickListener(new LevelItemClickListener());
	}

	class LevelItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 选择关卡
			if (levelStore.isLevelUnlocked(position)) {
				
				levelStore.setCurrentLevel(position);				
				Intent intent = new Intent();
				intent.setClass(LevelScene.this,GameScene.class);
				startActivity(intent);
				Map map = new HashMap();
				map.put("ID", ""+position);

				c.a("LEVEL",map);
				// Music stops right away. The later stop in onStop is allowed on a player that is
				// already stopped.
				stopMusic();
			}
		}

	}

	public void back2menu(View view) {
		this.finish();
	}

	
	
}
