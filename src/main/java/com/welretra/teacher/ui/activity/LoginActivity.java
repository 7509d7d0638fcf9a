/*
 * Routes taps on four views to other screens: the company button opens MainActivity, the student
 * and teacher buttons both open TCAudienceActivity with different "from" extras, and the
 * classroom-name view opens TCAudienceVideoActivity. The layout and the view model type come from
 * LayoutId and getVMClass, and BaseActivity uses them to build vm and its bindings.
 */
package com.welretra.teacher.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welretra.teacher.R;
import com.welretra.teacher.vm.LoginVModel;

import library.baseView.BaseActivity;

public class LoginActivity extends BaseActivity<LoginVModel> implements View.OnClickListener {

    @Override
    public Class<LoginVModel> getVMClass() {
        return LoginVModel.class;
    }

    @Override
    public void initViews() {
        // All four views share this activity as their listener, so onClick tells them apart only
        // by view id; a view added here needs a matching case there.
        vm.bind.loginTeacher.setOnClickListener(this);
        vm.bind.loginStudent.setOnClickListener(this);
        vm.bind.loginCompany.setOnClickListener(this);
        vm.bind.lectureRoomName.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginCompany://机构登录
                Intent companyIntent = new Intent(this, MainActivity.class);
                startActivity(companyIntent);
                break;
            case R.id.loginStudent://学生登录
                Intent studentIntent = new Intent(this, TCAudienceActivity.class);
                // Student and teacher open the same activity and differ only in the "from" extra,
                // 0 here and 3 below, so the receiving screen must read that key to tell them
                // apart.
                studentIntent.putExtra("from", 0);
                startActivity(studentIntent);
                break;
            case R.id.loginTeacher://老师登录
                Intent teacherIntent = new Intent(this, TCAudienceActivity.class);
                teacherIntent.putExtra("from", 3);
                startActivity(teacherIntent);
                break;
            case R.id.lectureRoomName://教室名字
                Intent lectureRoomIntent = new Intent(this, TCAudienceVideoActivity.class);
                startActivity(lectureRoomIntent);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int LayoutId() {
        return R.layout.login_activity;
    }
}
