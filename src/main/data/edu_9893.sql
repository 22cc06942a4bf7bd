-- Bundled study data of the edu app, channel 9893 (edu_9893.s3db inside res/raw/data_android).
-- Rebuild the raw archives with: sh src/main/data/build-raw.sh

-- The app key row, read into AppConfig by AppKeyReader.
create table app_key(id integer primary key, book_type text, channel text, app_name text,
    ad_unit text, image_url text, height text, source_id text, line_spacing text, version text,
    remark text, start_page text, end_page text, weather_flag text, test_flag text,
    community_flag text, lock_mode text, sound_support text, append_mode text,
    append_position text, extra_mode text, label1_name text, label2_name text);
-- height 0: nothing to download; start_page/end_page: pictures in pic/ and sounds in sound/;
-- image_url: the name the splash shows; remark: the shop address.
insert into app_key values(1, 'edu', '9893', 'edu_9893', 'YOUR_READER_DB_KEY', '初中生物问答', '0', '0',
    '0', '1', 'http://127.0.0.1:8080/shop', '1', '3', '1', '1', '0', '1', '1', '1', '1', '1',
    '知识分类', '难度等级');

-- extra_a / extra_b: keys of the label (type 2) and level (type 3) rows of append.
create table content(id integer primary key, key text, question text, answer text, label text,
    level integer, extra_a text, extra_b text);
insert into content values(1, 's01', '绿色植物进行光合作用的主要场所是什么？', '叶绿体。叶肉细胞中含有大量叶绿体。', '植物', 1, 'label_plant', 'level_1');
insert into content values(2, 's02', '叶片由哪几部分组成？', '表皮、叶肉和叶脉。<br/><img src="leaf.png"/>', '植物', 2, 'label_plant', 'level_2');
insert into content values(3, 's03', '植物吸收二氧化碳、释放氧气的过程叫什么？', '光合作用。它把光能转化为化学能，储存在有机物中。', '植物', 2, 'label_plant', 'level_2');
insert into content values(4, 's04', '植物的根吸收水分的主要部位在哪里？', '根尖的成熟区（根毛区）。', '植物', 1, 'label_plant', 'level_1');
insert into content values(5, 's05', '蒸腾作用对植物有什么意义？', '促进水分和无机盐的运输，并降低叶片的温度。', '植物', 3, 'label_plant', 'level_3');
insert into content values(6, 's06', '鱼用什么器官呼吸？', '鳃。', '动物', 1, 'label_animal', 'level_1');
insert into content values(7, 's07', '青蛙的发育属于哪种发育方式？', '变态发育：受精卵、蝌蚪、幼蛙、成蛙。', '动物', 2, 'label_animal', 'level_2');
insert into content values(8, 's08', '鸟类的前肢变成了什么？', '翼。', '动物', 1, 'label_animal', 'level_1');
insert into content values(9, 's09', '哺乳动物特有的生殖发育特点是什么？', '胎生、哺乳。', '动物', 3, 'label_animal', 'level_3');
insert into content values(10, 's10', '人体最大的器官是什么？', '皮肤。', '人体', 1, 'label_body', 'level_1');
insert into content values(11, 's11', '血液由哪两部分组成？', '血浆和血细胞。', '人体', 2, 'label_body', 'level_2');
insert into content values(12, 's12', '消化和吸收营养物质的主要器官是什么？', '小肠。', '人体', 2, 'label_body', 'level_2');
insert into content values(13, 's13', '神经调节的基本方式是什么？', '反射，它的结构基础是反射弧。', '人体', 3, 'label_body', 'level_3');
insert into content values(14, 's14', '呼吸时气体交换发生在哪里？', '肺泡与血液之间。', '人体', 3, 'label_body', 'level_3');

-- type 1: extra text of a content key; type 2: one per label; type 3: one per level.
create table append(id integer primary key, key text, type integer, name text, content text,
    label text, level integer, num integer);
insert into append values(1, 's01', 1, '小知识', '叶绿体中的叶绿素使叶片呈现绿色。', '', 0, 0);
insert into append values(2, 's04', 1, '小知识', '移栽植物时要带土，是为了保护根毛。', '', 0, 0);
insert into append values(3, 's07', 1, '小知识', '蝌蚪用鳃呼吸，成蛙主要用肺呼吸。', '', 0, 0);
insert into append values(4, 'label_plant', 2, '植物', '植物的结构与生命活动', '植物', 0, 0);
insert into append values(5, 'label_animal', 2, '动物', '动物的类群与发育', '动物', 0, 0);
insert into append values(6, 'label_body', 2, '人体', '人体的结构与生理', '人体', 0, 0);
insert into append values(7, 'level_1', 3, '基础', '课本上的基础知识', '', 1, 0);
insert into append values(8, 'level_2', 3, '提高', '需要理解的知识', '', 2, 0);
insert into append values(9, 'level_3', 3, '拓展', '综合运用的知识', '', 3, 0);
update append set num = (select count(*) from content where content.label = append.label) where type = 2;
update append set num = (select count(*) from content where content.level = append.level) where type = 3;

-- Test questions: four choices, answer is A to D.
create table edu_9893_test_question(id integer primary key, question text, choice_a text,
    choice_b text, choice_c text, choice_d text, answer text);
insert into edu_9893_test_question values(1, '细胞中的能量转换器是？', '叶绿体和线粒体', '细胞核', '细胞膜', '液泡', 'A');
insert into edu_9893_test_question values(2, '下列动物中属于哺乳动物的是？', '鲨鱼', '鲸', '企鹅', '青蛙', 'B');
insert into edu_9893_test_question values(3, '血液中运输氧气的是？', '血浆', '白细胞', '血小板', '红细胞', 'D');
insert into edu_9893_test_question values(4, '种子萌发不需要的条件是？', '适宜的温度', '一定的水分', '充足的空气', '肥沃的土壤', 'D');
insert into edu_9893_test_question values(5, '鸟类特有的呼吸方式是？', '双重呼吸', '鳃呼吸', '皮肤呼吸', '气管呼吸', 'A');
