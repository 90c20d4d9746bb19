package com.brivorio.base_api.php.model;

public class UserModel extends BaseModel<UserModel.DataBean> {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String first_name;
        private String last_name;
        private String phone;
        private String birthday;
        private String sex;
        private String email;
        private String avatar;

        public String getFirstName() {
            return first_name;
        }

        public String getLastName() {
            return last_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
